package A3;

import android.view.View;
import android.widget.AdapterView;

public final class n_2 implements AdapterView.OnItemClickListener {
    // Mode 5, the calendar's day-click callback, captures nothing: day clicks reach the screen through DayClickListener.
    public n_2(int mode) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
