// Stand-in for the push-down click animation helper (scale views while pressed).
package n8;

import android.animation.TimeInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Gives every view a press animation that shrinks it over pushDuration and restores it over
 * releaseDuration; with scale 10 views shrink to 0.9, and scale is read at each touch.
 */
public class AnimationConstants {
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public long pushDuration = 50L;
    public long releaseDuration = 125L;
    public TimeInterpolator pushInterpolator = DEFAULT_INTERPOLATOR;
    public TimeInterpolator releaseInterpolator = DEFAULT_INTERPOLATOR;

    private final View[] views;
    // Push amount in percent: pressed views scale to 1 - scale / 100.
    private float scale = 10.0f;

    public AnimationConstants(View... views) {
        this.views = views;
    }

    // Installs the press/release scale animation on every view; returns false so clicks still run.
    public void setScaleMode() {
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        float pushed = 1f - scale / 100f;
                        v.animate().scaleX(pushed).scaleY(pushed)
                                .setDuration(pushDuration).setInterpolator(pushInterpolator).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f)
                                .setDuration(releaseDuration).setInterpolator(releaseInterpolator).start();
                        break;
                }
                return false;
            });
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
