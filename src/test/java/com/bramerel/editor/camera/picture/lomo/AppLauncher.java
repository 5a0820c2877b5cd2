package com.bramerel.editor.camera.picture.lomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android's launcher does (the manifest's MAIN/LAUNCHER intent, through
 * MainApplication), lets the splash countdown run out and writes a PNG of each screen it reaches
 * under target/. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Frames run only as the clock is moved on, so the endless shine animation ends idling.
        ShadowChoreographer.setPaused(true);
        // This is the same intent the launcher sends, so the manifest decides which screen comes
        // first.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(intent);
        snapshot(splash, "splash");
        // Real time passes beyond the splash countdown. Then a second of looper time lets the
        // queued switch to the next screen run.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        snapshot(main, "main");
    }

    private static Activity start(Intent intent) throws Exception {
        // The screen class is taken from the intent's component, so whatever the manifest or
        // splash names is built.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void snapshot(Activity activity, String name) throws Exception {
        // Lets the intro animations play, a frame step at a time.
        for (int i = 0; i < 35; i++) {
            // 35 steps of 100 ms give 3.5 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View view = activity.getWindow().getDecorView();
        // The decor view must be laid out by now, since Bitmap.createBitmap throws on a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        File file = new File("target", name + ".png");
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println("wrote " + file);
    }
}
