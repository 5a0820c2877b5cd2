package com.ads.Views;

import android.animation.ValueAnimator;

/**
 * Writes each animated value into the view's band offset and redraws.
 */
class AnimatedTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TMADTextView view;

    AnimatedTextUpdater(TMADTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        view.offsetX = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
