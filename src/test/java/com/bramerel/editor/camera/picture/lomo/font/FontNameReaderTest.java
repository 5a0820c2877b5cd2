package com.bramerel.editor.camera.picture.lomo.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FontNameReaderTest {

    @Test
    public void readsTheFullNameOfARealFontAndNothingFromOtherFiles() {
        FontNameReader reader = new FontNameReader();
        assertEquals("DejaVu Sans", reader.findFontName("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
        assertNull(reader.findFontName("/etc/hostname"));
        assertNull(reader.findFontName("/no/such/font.ttf"));
    }
}
