/*
 * Receives the bitmap that EditorImageView finished loading, puts it on the editor's image view,
 * then closes the loading dialog that loadSourceImage opened before starting the load.
 */
package com.bramerel.editor.camera.picture.lomo.editor;

import android.graphics.Bitmap;

import com.bramerel.editor.camera.picture.lomo.widgets.EditorImageView;

class BitmapLoadCallback implements EditorImageView.OnBitmapLoadedListener {
    final EditorActivity activity;

    BitmapLoadCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap result) {
        this.activity.editImageView.setImageBitmap(result);
        this.activity.dismissLoading();
    }
}
