/*
 * Checks TextTool's layout through a Canvas that only records drawText positions: spacing stops at
 * zero, a letter-spacing step widens the block and each gap, and each alignment places lines
 * inside the block. Positions are read by index, which assumes one drawText call per character, in
 * text order.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.bramerel.editor.camera.picture.lomo.model.EditSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class TextToolTest extends AppTest {

    /** Records where each character is drawn. */
    private static class Recorder extends Canvas {
        /**
         * For "abca\na", indices 0 to 3 hold the first line and index 4 holds the lone "a" of the
         * second line.
         */
        final List<float[]> characters = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            characters.add(new float[]{x, y});
        }
    }

    private static Recorder draw(TextTool text) {
        text.setContentRect(new Rect());
        Recorder recorder = new Recorder();
        text.drawContent(recorder, 0, 0);
        return recorder;
    }

    @Test
    public void spacingNeverDropsBelowZero() {
        TextTool text = new TextTool(RuntimeEnvironment.getApplication());
        // The config is read after the calls, so this test relies on getTextConfig returning the
        // object that the tool changes.
        EditSettings config = text.getTextConfig();
        text.decreaseLetterSpacing();
        assertEquals(0, config.getLetterSpacing());
        text.increaseLetterSpacing();
        text.decreaseLetterSpacing();
        text.decreaseLetterSpacing();
        assertEquals(0, config.getLetterSpacing());
        text.decreaseLineSpacing();
        text.decreaseLineSpacing();
        text.decreaseLineSpacing();
        assertEquals(0, config.getLineSpacing());
    }

    @Test
    public void linesAlignInsideTheBlockAndLettersSpreadByTheSpacing() {
        TextTool text = new TextTool(RuntimeEnvironment.getApplication());
        text.setText("abca\na");
        Rect tight = new Rect();
        text.setContentRect(tight);
        Recorder left = draw(text);
        assertEquals(0f, left.characters.get(4)[0], 0f);
        float step = left.characters.get(1)[0] - left.characters.get(0)[0];

        text.increaseLetterSpacing();
        Rect spread = new Rect();
        text.setContentRect(spread);
        // The widest line, "abca", has three gaps, so one increase of 3 px per gap adds 3 * 3 = 9
        // to the width.
        assertEquals(tight.width() + 3 * 3, spread.width());
        Recorder spaced = draw(text);
        float letter = spaced.characters.get(1)[0] - spaced.characters.get(0)[0];
        assertEquals(step + 3, letter, 0.01f);

        text.alignCenter();
        // With step taken as the width of "a", the centered lone "a" starts at (width - step) / 2.
        assertEquals((spread.width() - step) / 2, draw(text).characters.get(4)[0], 1f);
        text.alignRight();
        Recorder right = draw(text);
        // Right aligned, both lines end at the block's edge, so both final "a"s start at width -
        // step.
        assertEquals(right.characters.get(4)[0], right.characters.get(3)[0], 1f);
        assertEquals(spread.width() - step, right.characters.get(4)[0], 1f);
    }
}
