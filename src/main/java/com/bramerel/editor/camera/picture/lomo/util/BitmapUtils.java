package com.bramerel.editor.camera.picture.lomo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * The largest power of two that keeps both sides at or above the request, e.g. 4000x3000
     * for 1000x700 gives 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles only while the next halving still meets both requests, so a request larger than
        // the image gives 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * The EXIF orientation as 0, 90, 180 or 270 degrees; 0 when the file has none.
     */
    public static int readPictureDegree(String path) {
        try {
            // A file without the tag reads as ORIENTATION_NORMAL. Flipped and transposed
            // orientations also fall to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as unrotated instead of failing the caller.
            return 0;
        }
    }

    /**
     * Returns the bitmap turned clockwise by degree; a null bitmap or 0 degrees is returned as is.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A new, filtered bitmap. For 90 and 270 its width and height swap, and the input is left
        // as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as PNG; true when it was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream output = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            // A failed open, write or close gives false rather than an exception.
            e.printStackTrace();
            return false;
        }
    }
}
