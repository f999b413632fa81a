package C;

import android.view.ViewTreeObserver;

import com.bravivia.slimcalvesworkout.ActivityCalendar;

public final class f_2 implements ViewTreeObserver.OnPreDrawListener {
    public final ActivityCalendar activity;

    // Mode 1 (the only one used): lets the calendar screen's first frame draw, then removes itself.
    public f_2(ActivityCalendar activity, int mode) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
