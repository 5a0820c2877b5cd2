package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.pictrace.photo.editor.pro.R;
import com.bramerel.editor.camera.picture.lomo.editor.panel.FormatFragment;
import com.bramerel.editor.camera.picture.lomo.model.EditSettings;
import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draggable multi-line text. Style lives in EditSettings fields: enabled is bold, visible is
 * italic, locked is uppercase, checked is shadow, index is letter spacing, limit is line spacing,
 * count is the spacing step, and position is the alignment (0 left, 1 center, 2 right).
 */
public class TextTool extends BaseDragView implements FormatFragment.FormatListener {

    private Paint         paint;
    private Rect          bounds;
    private EditSettings  textConfig;
    private List<String>  lines;
    private String        text;
    private String        originalText;
    private int textWidth;
    private int textHeight;
    private int            lineGap;

    public TextTool(Context context) {
        super(context);

        paint = new Paint();
        bounds = new Rect();
        textConfig = new EditSettings();
        lines = new ArrayList<>();
        text = "";
        originalText = "";

        paint.setTextSize(DensityUtils.spToPx(context, 30));
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        setText(context.getString(R.string.double_click_here));
        // Starts the text 100dp left of the default centerX.
        centerX -= DensityUtils.dpToPx(context, 100);

        splitLines();
    }

    /**
     * Horizontal offset of a line inside the block. With textWidth 300, a line of 3 characters
     * measuring 200 and index 10, center gives 40 and right gives 80. Unknown position values align left.
     */
    private int measureOffsetX(String line) {
        int offsetX;

        if (textConfig.getPosition() == 0) {
            offsetX = 0;
        } else if (textConfig.getPosition() == 1) {
            int w = (int) (paint.measureText(line) + (line.length() - 1) * textConfig.getIndex());
            offsetX = (textWidth - w) / 2;
        } else if (textConfig.getPosition() == 2) {
            int w = (int) (paint.measureText(line) + (line.length() - 1) * textConfig.getIndex());
            offsetX = textWidth - w;
        } else {
            offsetX = 0;
        }

        return offsetX;
    }

    @Override
    public void prepareEdit() {
        
    }

    @Override
    public void setContentRect(Rect rect) {
        textWidth = 0;
        textHeight = 0;

        for (String line : lines) {
            paint.getTextBounds(line, 0, line.length(), bounds);
            // The letter spacing adds (character count − 1) × index to a non-empty line. Empty
            // lines add nothing.
            int w = (line.length() > 0) ? (line.length() - 1) * textConfig.getIndex() : 0;

            textWidth = Math.max(textWidth, bounds.width() + w);
            // lineGap keeps the value from the last line measured. drawContent then uses it as the
            // height of every line.
            lineGap = Math.abs(bounds.top) + Math.abs(bounds.bottom);
            textHeight += bounds.height();
        }

        // Line spacing is added between lines only. For example, 3 lines with limit 10 add 20.
        textHeight += (lines.size() - 1) * textConfig.getLimit();

        rect.set(0, 0, textWidth, textHeight);
    }

    @Override
    public void drawContent(Canvas canvas, int offsetX, int offsetY) {
        // Relies on lineGap from setContentRect, so content must be measured before it is drawn.
        int y = offsetY + lineGap;

        paint.setAlpha(alpha);
        for (String line : lines) {
            int x = offsetX + measureOffsetX(line);

            // Draws one character at a time so index can be inserted after each one. Empty pieces
            // from split("") are skipped.
            for (String child : line.split("")) {
                if (!"".equals(child)) {
                    canvas.drawText(child, x, y, paint);
                    x += paint.measureText(child) + textConfig.getIndex();
                }
            }

            y += lineGap + textConfig.getLimit();
        }
    }

    @Override
    public void release() {

    }

    public String getText() {
        return text;
    }

    @Override
    public void alignLeft() {
        // Does nothing when already left-aligned, which avoids a redraw.
        if (textConfig.getPosition() == 0) {
            return;
        }

        textConfig.setPosition(0);
        invalidate();
    }

    @Override
    public void alignCenter() {
        if (textConfig.getPosition() == 1) {
            return;
        }

        textConfig.setPosition(1);
        invalidate();
    }

    @Override
    public void alignRight() {
        if (textConfig.getPosition() == 2) {
            return;
        }

        textConfig.setPosition(2);
        invalidate();
    }

    private void applyStyle() {
        paint.setFakeBoldText(textConfig.isEnabled());
        // Italic is simulated with a negative skew of -0.5.
        paint.setTextSkewX(textConfig.isVisible() ? -0.5f : 0f);
        // Uppercase is built from the current text. Turning it off restores originalText. lines is
        // cached, so it is re-split right after.
        text = textConfig.isLocked() ? text.toUpperCase() : originalText;

        splitLines();

        if (textConfig.isChecked()) {
            // Shadow uses radius 10, offset (5, 5) and an opaque dark grey.
            paint.setShadowLayer(10, 5, 5, 0xFF333333);
        } else {
            paint.setShadowLayer(0, 0, 0, 0);
        }

        invalidate();
    }

    private void splitLines() {
        lines = Arrays.asList(text.split("\n"));
    }

    /**
     * Stores the alpha that drawContent applies to the paint on each draw.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    @Override
    public void toggleDark() {
        textConfig.setLocked(!textConfig.isLocked());
        applyStyle();
    }

    @Override
    public void toggleItalic() {
        textConfig.setVisible(!textConfig.isVisible());
        applyStyle();
    }

    @Override
    public void toggleBold() {
        textConfig.setEnabled(!textConfig.isEnabled());
        applyStyle();
    }

    @Override
    public void toggleShadow() {
        textConfig.setChecked(!textConfig.isChecked());
        applyStyle();
    }

    @Override
    public void increaseLetterSpacing() {
        textConfig.setIndex(textConfig.getIndex() + textConfig.getCount());
        invalidate();
    }

    @Override
    public void decreaseLetterSpacing() {
        // Letter spacing never drops below zero. A step that would go past zero is ignored, so
        // index 3 with count 5 stays 3.
        if (textConfig.getIndex() - textConfig.getCount() < 0) {
            return;
        }

        textConfig.setIndex(textConfig.getIndex() - textConfig.getCount());
        invalidate();
    }

    @Override
    public void increaseLineSpacing() {
        textConfig.setLimit(textConfig.getLimit() + textConfig.getCount());
        invalidate();
    }

    @Override
    public void decreaseLineSpacing() {
        // Same floor as letter spacing: limit never drops below zero.
        if (textConfig.getLimit() - textConfig.getCount() < 0) {
            return;
        }

        textConfig.setLimit(textConfig.getLimit() - textConfig.getCount());
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        // Keeps the unmodified text so the uppercase toggle can be undone.
        this.originalText = this.text;
        applyStyle();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface fontType) {
        paint.setTypeface(fontType);
        invalidate();
    }

    public void setColor(int colorSelected) {
        paint.setColor(colorSelected);
        invalidate();
    }

    public int getColor() {
        return paint.getColor();
    }

    public int getPaintAlpha() {
        return paint.getAlpha();
    }

    @Override
    public EditSettings getTextConfig() {
        return textConfig;
    }
}
