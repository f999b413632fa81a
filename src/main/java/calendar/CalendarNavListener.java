/*
 * Handles the calendar's arrow buttons by moving the pager one page: direction 0 goes to the next
 * month and every other value to the previous one.
 */
package calendar;

import pager.CalendarPager;

import android.view.View;

import com.bravivia.slimcalvesworkout.Views.CalendarView;

public final class CalendarNavListener implements View.OnClickListener {
    public final int direction;
    public final CalendarView calendarView;

    public CalendarNavListener(CalendarView calendarView, int direction) {
        this.direction = direction;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 steps forward; any other direction, including negatives, steps back one page.
        switch (this.direction) {
            case 0:
                CalendarPager viewPager = this.calendarView.viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            default:
                CalendarPager viewPager2 = this.calendarView.viewPager;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                break;
        }
    }
}
