/*
 * Tests the sample-size and EXIF rotation readers in BitmapUtils, and the extension parsing and
 * gallery registration in FileUtil, against Robolectric's media store.
 */
package com.bramerel.editor.camera.picture.lomo.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.provider.MediaStore;

import com.bramerel.editor.camera.picture.lomo.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class PictureFileTest extends AppTest {

    @Test
    public void theSampleSizeIsTheLargestPowerOfTwoKeepingBothSidesAtTheRequest() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // Worked example: 4000x3000 at a sample size of 4 gives 1000x750, and both sides are at
        // least 1000x700. At 8 it would be 500x375, which is too small.
        assertEquals(4, BitmapUtils.calculateInSampleSize(options, 1000, 700));
        // At a sample size of 4 the height, 750, falls below 751, so 2 is the largest that fits.
        assertEquals(2, BitmapUtils.calculateInSampleSize(options, 1000, 751));
        assertEquals(1, BitmapUtils.calculateInSampleSize(options, 4000, 3000));
        // The requested width exceeds 4000, so halving cannot keep both sides at the request, and
        // the answer is 1.
        assertEquals(1, BitmapUtils.calculateInSampleSize(options, 5000, 100));
    }

    @Test
    public void theExifOrientationGivesTheDegree() throws Exception {
        String path = addPicture("Camera", "turned.jpg", 0xff000000, 1);
        assertEquals(0, BitmapUtils.readPictureDegree(path));
        // Only the three rotations give degrees; a horizontal flip counts as 0.
        int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_90, 90}, {ExifInterface.ORIENTATION_ROTATE_180, 180},
                {ExifInterface.ORIENTATION_ROTATE_270, 270}, {ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 0}};
        for (int[] c : cases) {
            // Each case rewrites the tag in the file before the degree is read back.
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
            exif.saveAttributes();
            assertEquals(c[1], BitmapUtils.readPictureDegree(path));
        }
        // A missing file gives 0 instead of throwing.
        assertEquals(0, BitmapUtils.readPictureDegree("/no/such/picture.jpg"));
    }

    @Test
    public void theExtensionChoosesTheGalleryTypeAndEmptyFilesStayOut() throws Exception {
        assertEquals("png", FileUtil.getFileExtension("a/photo.png"));
        // The extension is the text after the last dot. A trailing dot, no dot or null each give
        // an empty string.
        assertEquals("", FileUtil.getFileExtension("photo."));
        assertEquals("", FileUtil.getFileExtension("photo"));
        assertEquals("", FileUtil.getFileExtension(null));

        Context app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(null);
        // One file has a png extension, one has none, and one is left empty.
        String[] names = {"a.png", "b", "empty.png"};
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.startsWith("empty") ? new byte[0] : new byte[]{1});
            }
            FileUtil.addToGallery(app, new File(dir, name).getAbsolutePath());
        }
        // Sorted by _id, the rows come in insertion order. empty.png is left out, and the
        // extensionless "b" is stored as image/jpeg.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.MIME_TYPE}, null, null, "_id")) {
            assertEquals(2, rows.getCount());
            rows.moveToNext();
            assertEquals("image/png", rows.getString(0));
            rows.moveToNext();
            assertEquals("image/jpeg", rows.getString(0));
        }
    }
}
