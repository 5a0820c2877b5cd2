/*
 * Checks that FontNameReader gives a real font's full name and null for a non-font file or a
 * missing path, and that it does not keep files open after reads.
 */
package com.bramerel.editor.camera.picture.lomo.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

public class FontNameReaderTest {

    private static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    @Test
    public void readsTheFullNameOfARealFontAndNothingFromOtherFiles() {
        FontNameReader reader = new FontNameReader();
        assertEquals("DejaVu Sans", reader.findFontName(FONT));
        assertNull(reader.findFontName("/etc/hostname"));
        assertNull(reader.findFontName("/no/such/font.ttf"));
    }

    @Test
    public void eachReadFontFileIsClosedAgain() {
        FontNameReader reader = new FontNameReader();
        // Counts open descriptors through the Linux /proc/self/fd listing, so this test needs
        // Linux and the DejaVu font at the fixed path.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            reader.findFontName(FONT);
            reader.findFontName("/etc/hostname");
        }
        // 40 reads; a few descriptors of other threads may come and go meanwhile.
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }
}
