/*
 * Draws draggable multi-line text and carries out the format panel's alignment, style and spacing
 * commands. The text is split on newlines into lines. setContentRect measures them into textWidth,
 * textHeight and lineGap, and drawContent uses those values to place each line and character, so
 * measuring must run before drawing. Style toggles flip a flag in the EditSettings, and applyStyle
 * then rebuilds the paint settings and the line list. Spacing and alignment changes only update
 * the settings and redraw. originalText keeps the text as it was set, so turning upper case off
 * restores it.
 */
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
 * Draggable multi-line text, styled by its EditSettings. The alignment is 0 left, 1 center or 2
 * right.
 */
public class TextTool extends BaseDragView implements FormatFragment.FormatListener {

    /**
     * One paint carries size, colour, typeface, bold, skew and shadow for every line.
     */
    private Paint         paint;
    private Rect          bounds;
    private EditSettings  textConfig;
    private List<String>  lines;
    private String        text;
    /**
     * Copy of the last text passed to setText, used to undo upper-casing.
     */
    private String        originalText;
    private int textWidth;
    private int textHeight;
    /**
     * Set from the last measured line's bounds and used both as the first baseline offset and as
     * part of the step between baselines.
     */
    private int            lineGap;

    public TextTool(Context context) {
        super(context);

        paint = new Paint();
        bounds = new Rect();
        textConfig = new EditSettings();
        lines = new ArrayList<>();
        text = "";
        originalText = "";

        // Defaults are 30 sp white anti-aliased text holding the placeholder string, with the
        // inherited centre moved left by 100 dp.
        paint.setTextSize(DensityUtils.spToPx(context, 30));
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // setText fills text and originalText and builds the line list through applyStyle.
        setText(context.getString(R.string.double_click_here));
        centerX -= DensityUtils.dpToPx(context, 100);

        splitLines();
    }

    /**
     * Horizontal offset of a line inside the block. With textWidth 300, a line of 3 characters
     * measuring 200 and letter spacing 10, center gives 40 and right gives 80. Unknown alignment values
     * align left.
     */
    private int measureOffsetX(String line) {
        int offsetX;

        if (textConfig.getAlign() == 0) {
            offsetX = 0;
        } else if (textConfig.getAlign() == 1) {
            int w = (int) (paint.measureText(line) + (line.length() - 1) * textConfig.getLetterSpacing());
            offsetX = (textWidth - w) / 2;
        } else if (textConfig.getAlign() == 2) {
            int w = (int) (paint.measureText(line) + (line.length() - 1) * textConfig.getLetterSpacing());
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

        // The width is the widest line plus its letter spacing, and the height is the sum of each
        // line's own bound height. lineGap is overwritten on every pass, so the last line decides
        // it.
        for (String line : lines) {
            paint.getTextBounds(line, 0, line.length(), bounds);
            // The letter spacing adds (character count − 1) × spacing to a non-empty line. Empty
            // lines add nothing.
            int w = (line.length() > 0) ? (line.length() - 1) * textConfig.getLetterSpacing() : 0;

            textWidth = Math.max(textWidth, bounds.width() + w);
            lineGap = Math.abs(bounds.top) + Math.abs(bounds.bottom);
            textHeight += bounds.height();
        }

        // Line spacing is added between lines only. For example, 3 lines with line spacing 10 add 20.
        textHeight += (lines.size() - 1) * textConfig.getLineSpacing();

        // textWidth set here is also what measureOffsetX aligns against at draw time.
        rect.set(0, 0, textWidth, textHeight);
    }

    @Override
    public void drawContent(Canvas canvas, int offsetX, int offsetY) {
        // Text is drawn from its baseline, so the first line starts lineGap below the top. With
        // lineGap 40, line spacing 10 and offsetY 0, the baselines fall at 40, 90 and 140.
        int y = offsetY + lineGap;

        // The alpha field, set through setAlpha, is written into the paint on each draw and fades
        // every line.
        paint.setAlpha(alpha);
        for (String line : lines) {
            int x = offsetX + measureOffsetX(line);

            // Draws one character at a time so the letter spacing can follow each one. Empty pieces
            // from split("") are skipped.
            for (String child : line.split("")) {
                if (!"".equals(child)) {
                    canvas.drawText(child, x, y, paint);
                    x += paint.measureText(child) + textConfig.getLetterSpacing();
                }
            }

            y += lineGap + textConfig.getLineSpacing();
        }
    }

    @Override
    public void release() {

    }

    public String getText() {
        return text;
    }

    /**
     * Each align method returns early when that alignment is already set, so no redraw happens.
     * The stored value drives measureOffsetX.
     */
    @Override
    public void alignLeft() {
        if (textConfig.getAlign() == 0) {
            return;
        }

        textConfig.setAlign(0);
        invalidate();
    }

    @Override
    public void alignCenter() {
        if (textConfig.getAlign() == 1) {
            return;
        }

        textConfig.setAlign(1);
        invalidate();
    }

    @Override
    public void alignRight() {
        if (textConfig.getAlign() == 2) {
            return;
        }

        textConfig.setAlign(2);
        invalidate();
    }

    /**
     * Upper case is applied to the current text, while turning it off restores originalText.
     * Italic is a skew of -0.5. The shadow has a 10 px radius and is offset 5 px right and down,
     * and radius 0 removes it. The lines are split again because the case change alters the text.
     */
    private void applyStyle() {
        paint.setFakeBoldText(textConfig.isBold());
        paint.setTextSkewX(textConfig.isItalic() ? -0.5f : 0f);
        text = textConfig.isUpperCase() ? text.toUpperCase() : originalText;

        splitLines();

        if (textConfig.isShadow()) {
            paint.setShadowLayer(10, 5, 5, 0xFF333333);
        } else {
            paint.setShadowLayer(0, 0, 0, 0);
        }

        invalidate();
    }

    /**
     * String.split drops trailing empty strings, so a trailing newline adds no line, while
     * "a\n\nb" still yields an empty middle line.
     */
    private void splitLines() {
        lines = Arrays.asList(text.split("\n"));
    }

    /**
     * Stores the opacity that drawContent writes into the paint. getPaintAlpha reports the paint's
     * own value, which catches up only when the next draw runs.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    @Override
    public void toggleUpperCase() {
        textConfig.setUpperCase(!textConfig.isUpperCase());
        applyStyle();
    }

    @Override
    public void toggleItalic() {
        textConfig.setItalic(!textConfig.isItalic());
        applyStyle();
    }

    @Override
    public void toggleBold() {
        textConfig.setBold(!textConfig.isBold());
        applyStyle();
    }

    @Override
    public void toggleShadow() {
        textConfig.setShadow(!textConfig.isShadow());
        applyStyle();
    }

    @Override
    public void increaseLetterSpacing() {
        // Spacing grows without limit, by the step size held in the settings.
        textConfig.setLetterSpacing(textConfig.getLetterSpacing() + textConfig.getSpacingStep());
        invalidate();
    }

    @Override
    public void decreaseLetterSpacing() {
        // Letter spacing never drops below zero. A step that would go past zero is ignored, so
        // spacing 3 with step 5 stays 3.
        if (textConfig.getLetterSpacing() - textConfig.getSpacingStep() < 0) {
            return;
        }

        textConfig.setLetterSpacing(textConfig.getLetterSpacing() - textConfig.getSpacingStep());
        invalidate();
    }

    @Override
    public void increaseLineSpacing() {
        textConfig.setLineSpacing(textConfig.getLineSpacing() + textConfig.getSpacingStep());
        invalidate();
    }

    @Override
    public void decreaseLineSpacing() {
        // Same floor as letter spacing: line spacing never drops below zero.
        if (textConfig.getLineSpacing() - textConfig.getSpacingStep() < 0) {
            return;
        }

        textConfig.setLineSpacing(textConfig.getLineSpacing() - textConfig.getSpacingStep());
        invalidate();
    }

    /**
     * Also resets originalText, so the new text becomes the baseline for undoing upper case. If
     * upper case is on, the new text is upper-cased at once.
     */
    public void setText(String text) {
        this.text = text;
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

    /**
     * Returns the live settings object. Changes made through it take effect only at the next
     * applyStyle call or redraw.
     */
    @Override
    public EditSettings getTextConfig() {
        return textConfig;
    }
}
