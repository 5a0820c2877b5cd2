/*
 * Restarts the owning view's animation, through its startAnimation, each time an animator it
 * listens to ends.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ADTextViewEndListener extends AnimatorListenerAdapter {
    final ADTextView view;

    ADTextViewEndListener(ADTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.startAnimation();
    }
}
