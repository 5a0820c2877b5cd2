/*
 * Image view for the editor that keeps two bitmaps: the first one it was given (origin) and the
 * one it shows now (current). setImageBitmap records the origin only while none is held, so later
 * edits replace just the current bitmap until recycleOrigin clears the origin. setImageSource
 * stores a path and target size that loadImage hands to a background decode, which samples and
 * rotates the file and passes the result to a listener. When showBackground is set, onDraw adds a
 * stroked rectangle sized to the image as displayed.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bramerel.editor.camera.picture.lomo.editor.factory.BackgroundTask;
import com.bramerel.editor.camera.picture.lomo.util.BitmapUtils;
import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;

import java.io.File;

public class EditorImageView extends AppCompatImageView {

    private Rect bgRect;
    private Paint bgPaint;
    private String imagePath;
    private ImageBitmaps bitmaps;
    private BackgroundTask backgroundTask;

    private int reqWidth, reqHeight;

    private boolean showBackground;
    //标志每次裁剪的图片
    private int cropTag;

    public EditorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgRect = new Rect();
        bgPaint = new Paint();
        bitmaps = new ImageBitmaps();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.BLACK);
        // The border stroke is 10dp; drawBackground insets the rectangle vertically by half this
        // width.
        bgPaint.setStrokeWidth(DensityUtils.dpToPx(context, 10));
    }

    private void setOrigin(Bitmap bitmap) {
        bitmaps.originBitmap = bitmap;
    }

    /**
     * Static, so a pending decode holds no implicit reference to the view, only to the listener,
     * which is dropped after delivery.
     */
    private static class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private int reqWidth, reqHeight;

        private OnBitmapLoadedListener listener;

        public BitmapLoadTask(OnBitmapLoadedListener listener, int reqWidth, int reqHeight) {
            this.listener = listener;
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            File f = new File(params[0]);

            // A missing file yields null, and onPostExecute still passes that null to the
            // listener.
            if (!f.exists()) {
                return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the bounds so calculateInSampleSize can pick a factor for
            // reqWidth and reqHeight; the second pass decodes pixels at that factor.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(params[0], options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(params[0], options);
            int degree = BitmapUtils.readPictureDegree(params[0]);
            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            listener.onBitmapLoaded(bitmap);
            // Clearing the listener means the finished task no longer references it.
            listener = null;
        }
    }

    /**
     * setImageSource must be called first, since the path and target size come from it.
     */
    public void loadImage(OnBitmapLoadedListener listener) {
        BitmapLoadTask task = new BitmapLoadTask(listener, reqWidth, reqHeight);
        task.execute(imagePath);
    }

    public void setImageSource(String path, int reqWidth, int reqHeight) {
        this.imagePath = path;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    public void recycleAll() {
        recycleOrigin();
        // Recycles the current bitmap too; if it is the same object as the origin, recycleOrigin
        // has already recycled it and the isRecycled check skips it.
        if (bitmaps.currentBitmap != null && !bitmaps.currentBitmap.isRecycled()) {
            bitmaps.currentBitmap.recycle();
        }
    }

    public void recycleOrigin() {
        if (bitmaps.originBitmap != null && !bitmaps.originBitmap.isRecycled()) {
            bitmaps.originBitmap.recycle();
            // Clearing the reference lets the next setImageBitmap record a new origin.
            bitmaps.originBitmap = null ;
        }
    }

    public int getCropTag() {
        return cropTag;
    }

    public void setCropTag(int cropTag) {
        this.cropTag = cropTag;
    }

    public void setCurrent(Bitmap bitmap) {
        bitmaps.currentBitmap = bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Only the first bitmap after construction or after recycleOrigin becomes the origin,
        // while every call replaces the current bitmap.
        if (bitmaps.originBitmap == null) {
            setOrigin(bitmap);
        }
        setCurrent(bitmap);
        super.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmaps.currentBitmap;
    }

    public Bitmap getOriginBitmap() { return bitmaps.originBitmap;}

    public boolean isShowBackground() {
        return showBackground;
    }

    public void setShowBg(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public Paint getBgPaint() {
        return bgPaint;
    }

    public void setBackgroundTask(BackgroundTask backgroundTask) {
        this.backgroundTask = backgroundTask;
    }

    private void drawBackground(Canvas canvas) {

        if (!showBackground) {
            return;
        }

        int[] size = getImgDisplaySize();
        // Without a drawable there is no displayed size to frame.
        if (size == null) return;
        int w = getWidth();
        int h = getHeight();

        // The rectangle is centred in the view, with top and bottom moved in by half the stroke so
        // the stroke stays within the image height. Example: h 1000, image height 400 and stroke
        // 30 give top 315 and bottom 685, so the stroke covers rows 300 to 700.
        int left = (w - size[0]) / 2;
        int top = (h - size[1]) / 2 + (int) (bgPaint.getStrokeWidth() / 2);
        int right = left + size[0];
        int bottom = top + size[1] - (int) bgPaint.getStrokeWidth();

        bgRect.set(left, top, right, bottom);

        canvas.drawRect(bgRect, bgPaint);
    }

    public void setCurrentBgColor(int color) {
        this.bgPaint.setColor(color);
    }

    public int[] getImgDisplaySize() {
        Drawable d = getDrawable();
        if (d != null) {
            int w = d.getBounds().width();
            int h = d.getBounds().height();

            Matrix m = getImageMatrix();
            // getValues fills the first nine entries; index 0 is the x scale and 4 the y scale of
            // the image matrix, so translation plays no part here.
            float[] values = new float[10];
            m.getValues(values);

            float sx = values[0];
            float sy = values[4];

            int[] size = new int[2];
            // Example: 1000 by 800 drawable bounds at scale 0.5 give 500 by 400, truncated to int.
            size[0] = (int) (w * sx);
            size[1] = (int) (h * sy);

            return size;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn after the image so it sits on top of it.
        drawBackground(canvas);
    }

    public static interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Holder for the origin and current bitmaps shared by this view's setters, getters and recycle
     * methods.
     */
    public static class ImageBitmaps {
        public Bitmap originBitmap;
        public Bitmap currentBitmap;
    }
}
