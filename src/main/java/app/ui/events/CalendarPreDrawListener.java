/*
 * One-shot pre-draw hook on ActivityCalendar's root layout.
 */
package app.ui.events;

import android.view.ViewTreeObserver;

import com.bravivia.slimcalvesworkout.ActivityCalendar;

public final class CalendarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ActivityCalendar activity;

    // Lets the calendar screen's first frame draw, then removes itself.
    public CalendarPreDrawListener(ActivityCalendar activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself inside the callback means later frames skip it, and returning true lets
        // this frame draw.
        activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
