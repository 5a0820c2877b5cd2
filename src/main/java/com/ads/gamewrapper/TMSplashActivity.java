/*
 * Puts a splash ad view on screen and fades it from transparent to opaque over three seconds, with
 * a SplashAnimationListener attached to the fade. The view's load-finished callback is empty, so
 * only the animation drives what happens next.
 */
package com.ads.gamewrapper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ads.Views.TMSplashView;

/**
 * The wrapper's splash: fades its ad view in, then opens TMMainActivity.
 */
public class TMSplashActivity extends Activity implements TMSplashView.AdLoadFinishListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, once as the view's context and once as its
        // AdLoadFinishListener.
        TMSplashView splashView = new TMSplashView(this, this);
        setContentView(splashView);
        ObjectAnimator animator = ObjectAnimator.ofFloat(splashView, "alpha", 0f, 1f).setDuration(3000);
        animator.addListener(new SplashAnimationListener(this));
        animator.start();
    }

    @Override
    public void onLoadFinished() {
    }

    void startMainActivity() {
        startActivity(new Intent(this, TMMainActivity.class));
        // finish takes the splash off the back stack, so back from the menu does not return here.
        finish();
    }
}
