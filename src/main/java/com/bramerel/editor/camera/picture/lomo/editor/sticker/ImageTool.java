/*
 * Draggable image sticker. setImgRes loads a bitmap from the app assets, shrinks it to at most 80
 * dp wide and moves the inherited centre left by half its width. drawContent then paints it at the
 * given offset, and setContentRect reports its pixel size. setImgRes has to succeed before drawing
 * or measuring, and release recycles the bitmap and clears the reference.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImageTool extends BaseDragView {

    private Bitmap     bitmap;
    private float maxWidth;

    public ImageTool(Context context) {
        super(context);
        maxWidth = DensityUtils.dpToPx(context, 80);
    }

    @Override
    public void drawContent(Canvas canvas, int offsetX, int offsetY) {
        canvas.drawBitmap(bitmap, offsetX, offsetY, null);
    }

    @Override
    public void prepareEdit() {

    }

    @Override
    public void setContentRect(Rect rect) {
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void release() {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public void setImgRes(String path) {
        try (InputStream input = getContext().getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(input);
            if(bitmap.getWidth() > maxWidth){
                Matrix matrix = new Matrix();
                // The same factor on both axes keeps the aspect ratio: a 400 px wide asset with
                // maxWidth 200 px gives 0.5, so 400×300 becomes 200×150.
                float scale = maxWidth/(float)bitmap.getWidth();
                matrix.postScale(scale,scale);
                bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            }
            centerX -= bitmap.getWidth()/2;
        } catch(IOException e){
            // A failed read is only logged and leaves the bitmap field unchanged.
            e.printStackTrace();
        }
    }
}
