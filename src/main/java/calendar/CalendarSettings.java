/*
 * Holds the state that a calendar view and its pager adapter share: colours, selection, disabled
 * days, the click listener and the first month shown.
 */
package calendar;

import android.content.Context;
import android.widget.AdapterView;

import com.bravivia.slimcalvesworkout.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CalendarSettings {
    public final Context context;
    public final int dayLayout = R.layout.calendar_view_day;
    public ArrayList eventDays;
    public boolean eventsEnabled;
    // A colour of 0 falls back to the resource colour.
    public int otherMonthDayColor, selectedLabelColor, selectionColor, disabledDayColor, todayLabelColor, dayLabelColor;
    public int selectionType;
    public final ArrayList selectedDays = new ArrayList();
    public final List<Calendar> disabledDays = new ArrayList<>();
    // Midnight on the 1st of the month shown by page 0.
    public final Calendar startCalendar = Calendar.getInstance();
    public AdapterView.OnItemClickListener onDayClickListener;

    public CalendarSettings(Context context) {
        this.context = context;
        // Fields 1, 2 and 14 are Calendar.YEAR, MONTH and MILLISECOND; milliseconds need their own
        // call because the six-argument set leaves them as they were.
        startCalendar.set(startCalendar.get(1), startCalendar.get(2), 1, 0, 0, 0);
        startCalendar.set(14, 0);
    }
}
