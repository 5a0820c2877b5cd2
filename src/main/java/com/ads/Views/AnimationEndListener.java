/*
 * Chains shimmer runs on a TMADTextView: each time an animation ends, startShimmer is called
 * again, so the runs follow one another with no gap.
 */
package com.ads.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts the next shimmer whenever one ends.
 */
class AnimationEndListener extends AnimatorListenerAdapter {
    final TMADTextView view;

    AnimationEndListener(TMADTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.startShimmer();
    }
}
