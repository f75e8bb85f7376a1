package com.zallavan.xerx;

import android.animation.ValueAnimator;

/**
 * Converts one 0-to-1 animated Float into a pair; b = 0.25 gives a = 0.75.
 */
abstract class LauncherAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float b = (Float) animation.getAnimatedValue();
        float a = 1f - b;
        onAnimationUpdate(a, b);
    }

    /**
     * <code>a</code> goes from 1 to 0, and <code>b</code> goes from 0 to 1.
     */
    abstract void onAnimationUpdate(float a, float b);
}
