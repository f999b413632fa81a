/*
 * Builds a month calendar in code. It stacks a header with previous and next buttons around the
 * month label, a row of weekday names, and a CalendarPager whose adapter and month listener share
 * this view's CalendarSettings. Construction parks the pager on its middle page and moves the
 * start month back by the same count, so that page shows the current month. Day taps go two ways:
 * the static listener receives a formatted date, and setOnDayClickListener attaches a grid item
 * listener.
 */
package com.bravivia.slimcalvesworkout.Views;

import calendar.CalendarListener;
import calendar.CalendarMonthListener;
import calendar.CalendarNavListener;
import calendar.CalendarPagerAdapter;
import calendar.CalendarSettings;

import pager.CalendarPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

public class CalendarView extends LinearLayout {
    // Reached by the day cells' DayClickListener, which holds only the day.
    public static CalendarListener listener;
    public final Context context;
    public final CalendarSettings settings;
    public final TextView currentMonthLabel;
    public final CalendarPager viewPager;
    public int currentPage;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        settings = new CalendarSettings(context);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(arrow(android.R.drawable.ic_media_previous, 1));
        currentMonthLabel = new TextView(context);
        currentMonthLabel.setGravity(Gravity.CENTER);
        header.addView(currentMonthLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrow(android.R.drawable.ic_media_next, 0));
        addView(header);
        LinearLayout weekdays = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int first = settings.startCalendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            // getShortWeekdays is indexed 1 to 7 starting from Sunday; with Monday first (value
            // 2), i=0 picks 2 and i=6 wraps to 1, Sunday.
            name.setText(names[(first - 1 + i) % 7 + 1]);
            weekdays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekdays);
        viewPager = new CalendarPager(context);
        viewPager.adapter = new CalendarPagerAdapter(context, settings);
        viewPager.listener = new CalendarMonthListener(this);
        addView(viewPager);
        // The current month is the middle page; page 0 is that many months earlier.
        currentPage = viewPager.adapter.getCount() / 2;
        // Field 2 is MONTH; if getCount returned 24, page 12 is current and page 0 lies 12 months
        // back. The adapter was given this same settings object.
        settings.startCalendar.add(2, -currentPage);
        viewPager.setCurrentItem(currentPage);
    }

    private ImageButton arrow(int icon, int direction) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setOnClickListener(new CalendarNavListener(this, direction));
        return button;
    }

    public void setListeners(CalendarListener listener) {
        // The field is static, so the latest call replaces the listener for every CalendarView.
        CalendarView.listener = listener;
    }

    public void setOnDayClickListener(AdapterView.OnItemClickListener dayClickListener) {
        settings.onDayClickListener = dayClickListener;
        ((CalendarPagerAdapter) viewPager.adapter).gridView.setOnItemClickListener(dayClickListener);
    }
}
