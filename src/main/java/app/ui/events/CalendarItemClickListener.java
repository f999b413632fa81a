package app.ui.events;

import android.view.View;
import android.widget.AdapterView;

// The calendar's item-click callback captures nothing: day clicks reach the screen through DayClickListener.
public final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
