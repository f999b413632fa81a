/*
 * Animation callbacks that, depending on mode, either gate the home screen's taps or reveal the
 * workout content. In mode 0, lockFlag is false while the animation runs and true once it ends.
 * HomeClickListener's navigation modes return early while lockFlag is false, so taps made during
 * the animation are dropped. Any other mode does nothing at the start and makes ActivityWorkout's
 * contentLayout visible when the animation ends.
 */
package app.ui.events;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.ActivityWorkout;

/** End-animation listener that triggers post-animation action. */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final int mode;
    public final AppCompatActivity owner;

    public AnimationEndListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0: {
                // ActivityHome
                ((ActivityHome) owner).lockFlag = false;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {
                // ActivityHome
                ((ActivityHome) owner).lockFlag = true;
                break;
            }
            default: {
                // ActivityWorkout
                ((ActivityWorkout) owner).contentLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int currentMode = this.mode;
    }

    private void ignoreFirst(Animation animation) {}
    private void ignoreSecond(Animation animation) {}
    private void ignoreThird(Animation animation) {}
}
