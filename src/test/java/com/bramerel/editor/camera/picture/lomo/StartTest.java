/*
 * Checks that the app runs as MainApplication and that the splash screen, started with the
 * launcher's MAIN intent, starts MainActivity once its countdown has passed; unlike the AppTest
 * tests, it leaves the choreographer and media store as Robolectric sets them.
 */
package com.bramerel.editor.camera.picture.lomo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bramerel.editor.camera.picture.lomo.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainOnceTheCountdownIsOver() throws Exception {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Both real time and one second of main-looper time pass before the splash's next started
        // activity is read.
        Thread.sleep(5500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
