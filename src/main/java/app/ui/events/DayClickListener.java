/*
 * Handles two kinds of calendar-screen click, chosen by mode: going back, or reporting a tapped
 * day to the listener that CalendarView holds statically.
 */
package app.ui.events;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravivia.slimcalvesworkout.Views.CalendarView;

import events.AppConstants;

import java.util.Calendar;

public final class DayClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    // Mode 0: the calendar toolbar's up button (target the activity). Mode 1: a day cell (target its Calendar).
    public DayClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((AppCompatActivity) target).getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                // Any mode but 0 lands here; the day reaches the listener as year-month-day text,
                // so CalendarView.setListeners must have run first.
                CalendarView.listener.showDateDetails(AppConstants.dateFormat.format(((Calendar) target).getTime()));
                break;
        }
    }
}
