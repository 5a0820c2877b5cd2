/*
 * Supplies a default text value through the static getDefault method.
 */
package com.bramerel.editor.camera.picture.lomo.util;

public class TextDefaults {

    public static String getDefault() {
        return "";
    }
}
