/*
 * Steps through ActivityDialog's items or closes the dialog.
 */
package events;

import android.view.View;

import com.bravivia.slimcalvesworkout.ActivityDialog;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 previous, 1 next, any other value close.
     */
    private final int mode;
    private final ActivityDialog activity;

    public DialogClickListener(ActivityDialog activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Pre-decrement stores the new index before showItem reads it; at index 0 the tap
                // does nothing.
                if (activity.seedpodIndex > 0) activity.showItem(--activity.seedpodIndex);
                return;
            case 1:
                // With five items the index stops at 4, so a next tap on the last item is ignored.
                if (activity.seedpodIndex < activity.items.size() - 1) activity.showItem(++activity.seedpodIndex);
                return;
            default:
                activity.finish();
        }
    }
}
