/*
 * Drives the camera path from the main screen: the camera button asks for the camera permission, a
 * granted result opens an image-capture intent whose output file lies in an existing folder, and a
 * successful capture opens the editor on that same file.
 */
package com.bramerel.editor.camera.picture.lomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.pictrace.photo.editor.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class CameraTest extends AppTest {

    @Test
    public void aTakenPictureOpensTheEditorOnIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.camera_iv).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request was also recorded as a started activity, so it is cleared to
        // leave the capture intent as the next one read.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer the request, so the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(1011, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File output = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(output.getParentFile().isDirectory());

        // The result carries no data, so the editor's source_path has to come from the output file
        // the app chose.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output.getAbsolutePath(), editor.getStringExtra("source_path"));
    }
}
