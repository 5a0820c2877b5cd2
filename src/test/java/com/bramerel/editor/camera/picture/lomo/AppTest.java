package com.bramerel.editor.camera.picture.lomo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: the app runs under Robolectric with a media store of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * This runs before each test in every subclass, so each one starts with paused frames and its
     * own media store.
     */
    @Before
    public void setUpHost() {
        // Frames run only as the clock is moved on, so endless animations cannot stall idling.
        ShadowChoreographer.setPaused(true);
        // "media" is MediaStore's authority, so the app's MediaStore queries and inserts reach
        // MediaProvider's table.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Runs the main looper and waits for background work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // 300 rounds of 20 ms looper time plus 20 ms real sleep make about 6 s of each before the
        // test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads time to finish, since idleFor only
                // advances the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets the main looper run for the given time, a frame step at a time. */
    public static void idle(long millis) {
        // Time runs in 50 ms steps and rounds up, so idle(120) runs three steps, 150 ms.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts the activity the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The class names are compared so that a wrong screen fails with the name of the one that
        // was started.
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Writes a 40 x 30 picture file and puts it into the media store with the given date. */
    public static String addPicture(String folder, String name, int color, long dateModified) throws Exception {
        return addPicture(folder, name, color, dateModified, 40, 30);
    }

    /** Writes a picture file of the given size and puts it into the media store with the given date. */
    public static String addPicture(String folder, String name, int color, long dateModified, int width, int height)
            throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream output = new FileOutputStream(file)) {
            // Only a ".png" name is written as PNG; any other name becomes a JPEG at quality 90.
            bitmap.compress(name.endsWith(".png") ? android.graphics.Bitmap.CompressFormat.PNG
                    : android.graphics.Bitmap.CompressFormat.JPEG, 90, output);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        // The album tests order pictures by this value, largest first.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, dateModified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }
}
