/*
 * Drives ActivityCalendar through Robolectric, with workout history written straight into the app
 * database before the activity is built. The tests check today's details on open, the 42-cell
 * month grid with its colours and arrow paging, day taps that update the date, status and duration
 * texts, screen-size-based margins, and closing through the toolbar up button and back. A last
 * test covers DayKey equality against DayKey and Calendar values.
 */
package com.bravivia.slimcalvesworkout;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import calendar.DayKey;
import data.DatabaseManager;
import events.AppConstants;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ActivityCalendarTest {
    /**
     * Formats the date with the app's own dateFormat, so the activity's lookup in the same format
     * finds the row. CONFLICT_REPLACE replaces any row that conflicts on a unique constraint, and
     * the database is closed after the insert.
     */
    static void history(Date day, long ms) {
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).helper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("duration", ms);
        v.put("date", AppConstants.dateFormat.format(day));
        db.insertWithOnConflict("tbl_history", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * setup() runs create, start and resume, so the activity reads the history when it is built;
     * history must therefore be written before open.
     */
    static ActivityCalendar open() {
        return Robolectric.buildActivity(ActivityCalendar.class).setup().get();
    }

    static String month(Calendar c) {
        return new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(c.getTime());
    }

    static GridView grid(ActivityCalendar a) {
        // The test uses the pager's first child as the grid of the month shown.
        return (GridView) a.calendarView.viewPager.getChildAt(0);
    }

    static TextView cell(ActivityCalendar a, int i) {
        return grid(a).getChildAt(i).findViewById(R.id.day_number);
    }

    @Test
    public void opensOnTodayWithItsWorkout() {
        // 125000 ms is 125 s, that is 2 min 5 s, shown as "02:05".
        history(new Date(), 125000L);
        ActivityCalendar a = open();
        assertEquals(AppConstants.dateFormat.format(new Date()), a.dateText.getText().toString());
        assertEquals(a.getString(0x7f11007d), a.statusText.getText().toString());
        assertEquals("02:05", a.durationText.getText().toString());
    }

    @Test
    public void showsMonthGridAndArrowsMoveIt() {
        ActivityCalendar a = open();
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(month(c), a.calendarView.currentMonthLabel.getText().toString());
        GridView g = grid(a);
        // 42 cells make six weeks of seven days.
        assertEquals(42, g.getChildCount());
        // lead counts days of the previous month shown before the 1st. If the 1st is a Wednesday
        // (4) and weeks start on Sunday (1), lead = (4 - 1 + 7) % 7 = 3, so the 1st sits in cell
        // 3.
        int lead = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        Calendar first = (Calendar) c.clone();
        first.add(Calendar.DATE, -lead);
        assertEquals(String.valueOf(first.get(Calendar.DAY_OF_MONTH)), cell(a, 0).getText().toString());
        assertEquals("1", cell(a, lead).getText().toString());
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Cell lead + days is the first day of the next month: it shows "1" in cards_color, like
        // the leading cells.
        assertEquals("1", cell(a, lead + days).getText().toString());
        assertEquals(a.getColor(R.color.cards_color), cell(a, lead + days).getCurrentTextColor());
        if (lead > 0) assertEquals(a.getColor(R.color.cards_color), cell(a, 0).getCurrentTextColor());
        TextView t = cell(a, lead + today - 1);
        assertEquals(a.getColor(R.color.today_row), t.getCurrentTextColor());
        assertEquals(Typeface.BOLD, t.getTypeface().getStyle());
        // Takes day 1, or day 2 when today is the 1st, so the cell is always a current-month day
        // other than today.
        TextView other = cell(a, lead + (today == 1 ? 1 : 0));
        assertEquals(a.getColor(R.color.month_day_color), other.getCurrentTextColor());
        ViewGroup header = (ViewGroup) a.calendarView.getChildAt(0);
        header.getChildAt(2).performClick();
        // Header child 2 moves forward and child 0 moves back; one step forward gives 1201 and two
        // back from there give 1199, so paging starts at 1200.
        assertEquals(1201, a.calendarView.currentPage);
        c.add(Calendar.MONTH, 1);
        assertEquals(month(c), a.calendarView.currentMonthLabel.getText().toString());
        header.getChildAt(0).performClick();
        header.getChildAt(0).performClick();
        assertEquals(1199, a.calendarView.currentPage);
        c.add(Calendar.MONTH, -2);
        assertEquals(month(c), a.calendarView.currentMonthLabel.getText().toString());
    }

    @Test
    public void tappingADayShowsItsDetails() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // 3725000 ms is 62 min 5 s, shown as "62:05", so minutes are not folded into hours.
        history(c.getTime(), 3725000L);
        ActivityCalendar a = open();
        int lead = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        // Cell lead + 1 is day 2, which has no history, so the status and duration texts both show
        // the same string resource.
        grid(a).getChildAt(lead + 1).performClick();
        c.add(Calendar.DATE, 1);
        assertEquals(AppConstants.dateFormat.format(c.getTime()), a.dateText.getText().toString());
        assertEquals(a.getString(0x7f110115), a.statusText.getText().toString());
        assertEquals(a.getString(0x7f110115), a.durationText.getText().toString());
        // Cell lead is day 1, which has the inserted workout.
        grid(a).getChildAt(lead).performClick();
        c.add(Calendar.DATE, -1);
        assertEquals(AppConstants.dateFormat.format(c.getTime()), a.dateText.getText().toString());
        assertEquals(a.getString(0x7f11007d), a.statusText.getText().toString());
        assertEquals("62:05", a.durationText.getText().toString());
    }

    static ViewGroup.MarginLayoutParams lp(View v) {
        return (ViewGroup.MarginLayoutParams) v.getLayoutParams();
    }

    @Test
    @Config(qualifiers = "w411dp-h723dp-xxhdpi")
    public void marginsAndUpAndBackClose() {
        // 3 * 723 px: labels 6 / 830 * 2169 = 15.68 -> 15, icons 8 / 830 * 2169 = 20.9 -> 20
        ActivityCalendar a = open();
        for (View v : new View[]{a.dayLabel1, a.dayLabel2, a.dayLabel3, a.dateText, a.statusText, a.durationText}) {
            assertEquals(15, lp(v).topMargin);
            assertEquals(15, lp(v).bottomMargin);
        }
        for (View v : new View[]{a.iconLeft, a.iconMiddle, a.iconRight}) {
            assertEquals(20, lp(v).topMargin);
            assertEquals(20, lp(v).bottomMargin);
        }
        assertEquals(20, a.iconMiddle.getPaddingLeft());
        // The up button shows up as an ImageButton child of the toolbar; clicking it finishes the
        // activity.
        for (int i = 0; i < a.toolbar.getChildCount(); i++)
            if (a.toolbar.getChildAt(i) instanceof ImageButton) a.toolbar.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
        ActivityCalendar b = open();
        // A fresh instance checks that back also finishes.
        b.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void dayKeyEqualsSameValue() {
        Calendar c = Calendar.getInstance(), d = (Calendar) c.clone();
        DayKey k = new DayKey(c);
        // A DayKey equals another DayKey and a Calendar for the same day, and differs from the
        // next day and from an unrelated type.
        assertTrue(k.equals(new DayKey(d)) && k.equals(d));
        d.add(Calendar.DATE, 1);
        assertFalse(k.equals(new DayKey(d)) || k.equals(d) || k.equals("x"));
    }
}
