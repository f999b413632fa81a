/*
 * Dialog key listener that returns true only for KEYCODE_BACK. Because the dialog treats a true
 * result as handled, a back press does not cancel or close the dialog, while every other key
 * passes through. Both modes return the same result and differ only in which static field they
 * read first.
 */
package app.ui.events;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivityWorkout;

/** Key listener that consumes the back key in dialogs. */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;

    public BackKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                // ActivityHome
                boolean initialized = ActivityHome.firebaseInitialized;
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            default: {
                // ActivityWorkout
                SharedPreferences sp = ActivityWorkout.sharedPreferences;
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        }
    }
}
