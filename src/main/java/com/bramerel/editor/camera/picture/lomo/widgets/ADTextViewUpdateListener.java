/*
 * Copies each animation frame's value into the owning view's horizontal offset and requests a
 * redraw.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.animation.ValueAnimator;

class ADTextViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ADTextView view;

    ADTextViewUpdateListener(ADTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator; the draw code then reads translateX.
        this.view.translateX = (Float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
