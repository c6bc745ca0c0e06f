/*
 * View animation helpers. setInvisible and setVisible fade a view's alpha to 0 or 1 through its
 * property animator and run an optional callback when the fade ends. expand and collapse drive the
 * view's layout height from its current height to a target height with a ValueAnimator and a
 * decelerating curve, re-laying out the view on every frame.
 */
package com.evroria.sportup.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationUtils {

    public static void setInvisible(View view, int duration, Runnable callback) {

        // Only alpha changes, so the view keeps taking up layout space and stays touchable after
        // fading out.
        view.animate().alpha(0f)
                .setDuration(duration)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                if (callback != null) callback.run();
                            }
                        });
    }

    public static void setVisible(View view, int duration, Runnable callback) {

        view.animate().alpha(1f)
                .setDuration(duration)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                if (callback != null) callback.run();
                            }
                        });
    }

    /**
     * Animates from the current measured height, so a view at 0 px expanding to a target of 300
     * passes through values between 0 and 300, slowing near the end.
     */
    public static void expand(final View v, int duration, int targetHeight) {
        int prevHeight = v.getHeight();
        // Visibility is set before the first frame so the growing height is drawn from the start.
        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(animation -> {
            // Writing the height into the layout params and calling requestLayout makes the parent
            // re-measure the view with the animated value each frame.
            v.getLayoutParams().height = (int) animation.getAnimatedValue();
            v.requestLayout();
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Same height animation as expand, but visibility is left unchanged, so the view stays visible
     * at targetHeight when the animation ends.
     */
    public static void collapse(final View v, int duration, int targetHeight) {
        int prevHeight = v.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            v.getLayoutParams().height = (int) animation.getAnimatedValue();
            v.requestLayout();
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
