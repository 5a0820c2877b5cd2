/*
 * Splash screen that counts launches, records install and version data in Prefs, logs
 * signing-certificate hashes and plays an intro animation before opening the next screen. A
 * background thread ticks once a second and posts an empty message to a SplashHandler. The handler
 * calls goNext once countdown is zero or less and the activity is not finishing. onDestroy stops
 * the thread and drops the handler, so later ticks reach nothing.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.base.core.util.AppVersion;
import common.base.core.util.Prefs;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.pictrace.photo.editor.pro.R;

import java.security.MessageDigest;

public class SplashActivity extends BaseActivity {

    private LinearLayout iconLayout, textLayout;
    /**
     * Lowered by the countdown thread and read by SplashHandler; starting at 4, the loop sleeps
     * five times and ends at -1.
     */
    int countdown = 4;
    private TextView skipView;
    private ImageView iconView;
    Handler handler;
    private Class<?> nextActivity = MainActivity.class;
    private Thread countdownThread;

    /**
     * Passes on the launch intent's action, then finishes so Back does not return to the splash.
     */
    final void goNext() {
        Intent mainIntent = new Intent(this, nextActivity);
        mainIntent.setAction(getIntent().getAction());
        startActivity(mainIntent);

        finish();
    }

    /**
     * The first run stores the version code, an installed flag and the install time; later runs
     * raise the stored code after an upgrade.
     */
    private void recordInstallState() {
        int versionCode = AppVersion.getVersionCode(this);
        if (!Prefs.getBoolean(this, "installed", false)) {
            Prefs.putInt(this, "version_code", versionCode);
            Prefs.putBoolean(this, "installed", true);
            Prefs.putLong(this, "install_time", System.currentTimeMillis());

        }
        int versionCodeLastRecord = Prefs.getInt(this, "version_code", 0);
        // Example: a stored 5 with a current 7 stores 7; a stored 0 is never raised here.
        if (versionCodeLastRecord > 0 && versionCode > versionCodeLastRecord) {
            Prefs.putInt(this, "version_code", versionCode);

        }
    }

    private class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            try {

                while (countdown >= 0) {
                    // Sleeping before posting puts the first message about one second after start;
                    // an interrupt ends the sleep with an exception caught below.
                    Thread.sleep(1000);
                    if (handler != null)
                        handler.sendEmptyMessage(0);
                    countdown--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SplashActivity() {
        super();
        // Built in the constructor, so the handler exists before onCreate starts the thread.
        handler = new SplashHandler(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (TextUtils.isEmpty(getIntent().getAction())) {
            nextActivity = MainActivity.class;
        }


        Log.e("aaa", "初始化sdk init all");
        bindViews();


        // Launch counter; the first launch stores 1.
        Prefs.putInt(this, "start_num", Prefs.getInt(this, "start_num", 0) + 1);

        countdownThread = new Thread(new CountdownRunnable());
        countdownThread.start();

        playIntroAnimation();
        recordInstallState();


        // Logs the hash of each signing certificate
        try {
            // Failures while hashing are only printed and do not stop the splash.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash->", Base64.encodeToString(md.digest(),
                        Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        skipView = (TextView) findViewById(R.id.act_splash_skip);
        iconLayout = (LinearLayout) findViewById(R.id.act_splash_icon_layout);
        textLayout = (LinearLayout) findViewById(R.id.splash_text_ll);
        iconView = (ImageView) findViewById(R.id.splash_icon);
    }


    /**
     * 启动动画
     */
    private void playIntroAnimation() {

        // Icon and text each rise from 30 dp below their place while fading in.
        int textToLogoDis = DensityUtils.dpToPx(this, 30);

        AnimatorSet introTextAnimatorSet = new AnimatorSet();
        ObjectAnimator ivTextTranslationY = ObjectAnimator.ofFloat(textLayout, "translationY", textToLogoDis, 0);
        ObjectAnimator ivTextAlpha = ObjectAnimator.ofFloat(textLayout, "alpha", 0, 1);
        introTextAnimatorSet.playTogether(ivTextTranslationY, ivTextAlpha);

        AnimatorSet introIconAnimatorSet = new AnimatorSet();
        ObjectAnimator ivIconTranslationY = ObjectAnimator.ofFloat(iconView, "translationY", textToLogoDis, 0);
        ObjectAnimator ivIconAlpha = ObjectAnimator.ofFloat(iconView, "alpha", 0, 1);
        introIconAnimatorSet.playTogether(ivIconTranslationY, ivIconAlpha);


        AnimatorSet introTotalAnimatorSet = new AnimatorSet();
        introTotalAnimatorSet.playSequentially(introIconAnimatorSet, introTextAnimatorSet);
        // This duration applies to each phase, so the icon and then the text take about 3 seconds
        // in all.
        introTotalAnimatorSet.setDuration(1500);
        introTotalAnimatorSet.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownThread != null && countdownThread.isAlive()) {
            // Interrupting wakes the thread from its sleep, and the caught exception ends its
            // loop.
            countdownThread.interrupt();
        }
        countdownThread = null;
        if (handler != null) {
            // Drops any tick already queued for the handler.
            handler.removeMessages(0);
        }
        handler = null;
    }
}
