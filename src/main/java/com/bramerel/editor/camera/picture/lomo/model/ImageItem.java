/*
 * Holds one image as a path and a bitmap, plus a list of paths, all given to the constructor. A
 * bitmap list can be attached later through setBitmaps and stays null until then.
 */
package com.bramerel.editor.camera.picture.lomo.model;

import android.graphics.Bitmap;

import java.util.List;

public class ImageItem {

    private String path;
    private Bitmap bitmap;
    private List<String> paths;
    private List<Bitmap> bitmaps;

    public ImageItem(String path, Bitmap bitmap, List<String> paths) {

        this.path = path;
        this.bitmap = bitmap;
        this.paths = paths;
    }

    public List<String>getPaths(){return paths;}

    public void setBitmaps(List<Bitmap> bitmaps){this.bitmaps = bitmaps;}

    public List<Bitmap> getBitmaps(){return bitmaps;}

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
