/*
 * Decodes an image file off the main thread into an ImageView. doInBackground returns null for a
 * missing file; otherwise it reads the bounds, decodes with a sample size chosen for reqWidth and
 * reqHeight, and applies the file's rotation. onPostExecute shows the bitmap and stores it as the
 * view's tag, or, on null, shows a not-found toast and finishes the activity hosting the view.
 */
package com.bramerel.editor.camera.picture.lomo.editor.factory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramerel.editor.camera.picture.lomo.util.BitmapUtils;
import com.pictrace.photo.editor.pro.R;

import java.io.File;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private ImageView imageView;
    private int reqWidth, reqHeight;

    public ImageLoadTask(ImageView imageView, int reqWidth, int reqHeight) {
        this.imageView = imageView;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        File f = new File(params[0]);

        if (!f.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs; the flag is then cleared so the second decode returns real
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(params[0], options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(params[0], options);
        // Applies the rotation BitmapUtils reads from the file before the bitmap is returned.
        int degree = BitmapUtils.readPictureDegree(params[0]);
        bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap == null) {
            // Null here means the file did not exist; the view's context must be an Activity,
            // since it is cast to one and finished.
            Toast.makeText(imageView.getContext(),
                    R.string.filenotfound, Toast.LENGTH_SHORT).show();
            ((Activity) imageView.getContext()).finish();
        } else {
            imageView.setImageBitmap(bitmap);
            imageView.setTag(bitmap);
        }
    }
}
