/*
 * Reacts to the pager settling on a page by showing that page's month in the calendar header and
 * storing the page index. Page i maps to startCalendar plus i months, as in CalendarPagerAdapter.
 */
package calendar;

import pager.OnMonthChangeListener;

import com.bumptech.glide.d_2;
import com.bravivia.slimcalvesworkout.Views.CalendarView;

import java.util.Calendar;

public final class CalendarMonthListener implements OnMonthChangeListener {
    public final CalendarView calendarView;

    public CalendarMonthListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void onMonthScrolled(int i) {
        CalendarView calendarView = this.calendarView;
        // Cloned so that adding months does not move the shared start calendar.
        Calendar calendar = (Calendar) calendarView.settings.startCalendar.clone();
        calendar.add(2, i);
        calendarView.settings.getClass();
        calendarView.settings.getClass();
        calendarView.currentMonthLabel.setText(d_2.n(calendarView.context, calendar));
        if (i > calendarView.currentPage) {
            calendarView.settings.getClass();
        }
        if (i < calendarView.currentPage) {
            calendarView.settings.getClass();
        }
        // Stored last, after the comparisons, so they compare against the previous page.
        calendarView.currentPage = i;
    }
}
