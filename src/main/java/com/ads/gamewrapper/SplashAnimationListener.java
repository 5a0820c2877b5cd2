/*
 * Animator listener for the splash screen that calls TMSplashActivity.startMainActivity once the
 * animation ends, moving on to the main screen.
 */
package com.ads.gamewrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SplashAnimationListener
extends AnimatorListenerAdapter {
    final TMSplashActivity splashActivity;

    SplashAnimationListener(TMSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.splashActivity.startMainActivity();
    }
}
