/*
 * Holds one font entry: display name, file path and Typeface. toString prints all three.
 */
package com.bramerel.editor.camera.picture.lomo.font;

import android.graphics.Typeface;

public class FontModel {
    public String fontName;
    public String fontUrl;
    public Typeface typeface;

    @Override
    public String toString() {
        return "FontModel{" +
                "fontName='" + fontName + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", typeface=" + typeface +
                '}';
    }
}
