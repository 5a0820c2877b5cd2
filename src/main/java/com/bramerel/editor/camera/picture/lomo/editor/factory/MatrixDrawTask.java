/*
 * Base task that draws an overlay into the editor's image in the bitmap's own pixel space.
 * doInBackground copies the current bitmap into a mutable ARGB_8888 bitmap, sets a filtering draw
 * filter, inverts the view's image matrix and passes its translation and scale to drawTransformed,
 * which subclasses implement to paint with view coordinates mapped back to bitmap pixels.
 * onPostExecute shows the result in the editor view and then runs the tool's callback.
 */
package com.bramerel.editor.camera.picture.lomo.editor.factory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.AsyncTask;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.editor.tool.Tool;
import com.bramerel.editor.camera.picture.lomo.util.Matrix3;

public abstract class MatrixDrawTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private EditorActivity activity;

    private Tool.ToolAction callback;

    public MatrixDrawTask(EditorActivity activity, Tool.ToolAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {

        Matrix transformMatrix = activity.editImageView.getImageMatrix();

        Bitmap currentBitmap = activity.editImageView.getBitmap();
        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap; the
        // displayed bitmap is not replaced until onPostExecute.
        final Bitmap sticked = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(sticked);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        float[] values = new float[9];
        transformMatrix.getValues(values);
        Matrix3 matrix3 = new Matrix3(values);
        // The inverse maps view coordinates back to bitmap coordinates. Example: an image matrix
        // with scale 0.5 and shift (100, 50) has an inverse with scale 2 and shift (-200, -100).
        Matrix3 inverseMatrix = matrix3.invert();

        values = inverseMatrix.getValues();

        // Only translation and scale are passed on, and the translation is truncated to int, so
        // rotation, skew and sub-pixel offsets do not reach drawTransformed.
        int x = (int) values[Matrix.MTRANS_X];
        int y = (int) values[Matrix.MTRANS_Y];
        float scale_x = values[Matrix.MSCALE_X];
        float scale_y = values[Matrix.MSCALE_Y];
        drawTransformed(canvas, x, y, scale_x, scale_y);

        return sticked;
    }

    public abstract void drawTransformed(Canvas canvas, int x, int y, float scale_x, float scale_y);

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        activity.editImageView.setImageBitmap(bitmap);
        // Runs only after the new bitmap has been set on the editor view.
        callback.run();
    }
}
