/*
 * Supplies the calendar's month pages: each page index becomes a month offset from
 * settings.startCalendar, shown as a 42-day grid backed by CalendarDayAdapter, with item clicks
 * going to settings.onDayClickListener.
 */
package calendar;

import pager.PagerAdapterBase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bravivia.slimcalvesworkout.Views.CalendarGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CalendarPagerAdapter extends PagerAdapterBase {
    public final Context context;
    public final CalendarSettings settings;
    /**
     * Holds only the most recent grid, since each instantiateItem call replaces it.
     */
    public CalendarGridView gridView;

    public CalendarPagerAdapter(Context ctx, CalendarSettings settings) {
        this.context = ctx;
        this.settings = settings;
        settings.getClass();
    }

    @Override
    public int getCount() {
        // Fixed page count; page 0 is startCalendar's month, so offsets run from 0 to 2400 months.
        return 2401;
    }

    // Page i is the month startCalendar + i: six weeks from the first day of the week that holds the 1st.
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        Calendar month = (Calendar) settings.startCalendar.clone();
        month.add(2, position);
        Calendar day = (Calendar) month.clone();
        // Field 7 is DAY_OF_WEEK; stepping back (dayOfWeek - firstDayOfWeek + 7) % 7 days reaches
        // the week start, e.g. Wednesday (4) with Sunday (1) first gives 3 days back.
        day.add(5, -((day.get(7) - day.getFirstDayOfWeek() + 7) % 7));
        ArrayList<Date> days = new ArrayList<>();
        // Six weeks always fit a 31-day month, even one that starts on the last weekday (6 + 31 =
        // 37 cells).
        for (int i = 0; i < 42; i++) {
            days.add(day.getTime());
            day.add(5, 1);
        }
        gridView = new CalendarGridView(context);
        gridView.setAdapter(new CalendarDayAdapter(this, context, settings, days, month.get(2)));
        gridView.setOnItemClickListener(settings.onDayClickListener);
        return gridView;
    }
}
