/*
 * Scans three system font directories and reads each file's name. Every file with a readable name
 * becomes a FontModel with a Typeface loaded from its path, and a Default entry goes first.
 */
package com.bramerel.editor.camera.picture.lomo.font;

import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontManager {
    /**
     * Filled by loadFonts, which appends to it and returns this same list.
     */
    public static List<FontModel> fonts = new ArrayList<>();

    public static List<FontModel> loadFonts() {
        String[] folders = {"/system/fonts", "/system/font", "/data/fonts"};
        FontNameReader fontNameReader = new FontNameReader();
        for (String path : folders) {
            File folder = new File(path);
            if (folder.exists()) {
                File[] files = folder.listFiles();
                // listFiles gives null when the path can't be listed, and that folder is skipped.
                if (files != null) {
                    for (File f : files) {
                        String fontName = fontNameReader.findFontName(f.getAbsolutePath());
                        // Files whose name can't be read are left out.
                        if (!TextUtils.isEmpty(fontName)) {
                            FontModel fontModel = new FontModel();
                            fontModel.fontName = fontName;
                            fontModel.fontUrl = f.getAbsolutePath();
                            fontModel.typeface = Typeface.createFromFile(fontModel.fontUrl);
                            fonts.add(fontModel);
                        }
                    }
                }
            }
        }

        FontModel def = new FontModel();
        def.fontName = "Default";
        def.typeface = Typeface.DEFAULT;
        // Inserted after the scan so it sits at index 0. It has no fontUrl.
        fonts.add(0, def);
        return fonts;
    }
}
