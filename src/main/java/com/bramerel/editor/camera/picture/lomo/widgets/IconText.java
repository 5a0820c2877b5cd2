/*
 * Custom view that draws an icon with a horizontally centered text label below it, and switches
 * icon and text color between a normal and a selected look. The constructor reads both icons and
 * the label from styled attributes and fixes the colors, the text size and the gap. onMeasure
 * sizes the view from the text bounds and the normal icon and stores the result in viewWidth and
 * viewHeight. onDraw positions everything from those fields, so it relies on a prior measure pass.
 * setClicked flips the look and triggers a redraw.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.pictrace.photo.editor.pro.R;

public class IconText extends View {
    private Bitmap normalIcon;
    private Bitmap selectedIcon;
    private String text;

    private int viewWidth;
    private int viewHeight;

    /**
     * Raw pixels, not density-scaled: the space above the icon, and the offset of the text
     * baseline from the bottom.
     */
    private int verticalPadding = 20;
    private int iconGap = 0;

    private Paint textPaint = new Paint();

    private boolean clicked;

    private int normalColor;

    private int selectedColor;

    public IconText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconText);

        // A missing icon leaves its bitmap null.
        if (typedArray.getResourceId(R.styleable.IconText_iconNormal, -1) != -1) {
            normalIcon = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.IconText_iconNormal, -1));
        }

        if (typedArray.getResourceId(R.styleable.IconText_iconSelected, -1) != -1) {
            selectedIcon = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.IconText_iconSelected, -1));
        }
        text = typedArray.getString(R.styleable.IconText_iconText);
        // Null or empty text becomes "" so measuring can safely call text.length().
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle();

        normalColor = ContextCompat.getColor(context, R.color.textcolor_999);
        selectedColor = ContextCompat.getColor(context, R.color.font_selected);

        textPaint.setColor(normalColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.spToPx(context, 12.0F));
        iconGap = DensityUtils.dpToPx(context, 9.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // both states are centered by the width of the normal icon
        Bitmap icon;
        if (clicked) {
            textPaint.setColor(selectedColor);
            icon = selectedIcon;
            canvas.drawBitmap(icon, (viewWidth - normalIcon.getWidth()) / 2, verticalPadding, null);
        } else {
            textPaint.setColor(normalColor);
            icon = normalIcon;
            canvas.drawBitmap(icon, (viewWidth - normalIcon.getWidth()) / 2, verticalPadding, null);
        }

        // The y value is the text baseline, and Align.CENTER makes x the midpoint of the text.
        canvas.drawText(text, viewWidth / 2, viewHeight - verticalPadding, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Takes the widest of the text, the normal icon and the default measured width; for
        // example, text 60, icon 48 and default 100 give 100.
        viewWidth = Math.max(Math.max(rect.width(), normalIcon.getWidth()), getMeasuredWidth());
        // For example, an icon of 48, text of 16, a gap of 27 and 2×20 padding give 131; this
        // replaces whatever height the spec allowed.
        viewHeight = normalIcon.getHeight() + rect.height() + iconGap + 2 * verticalPadding;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        invalidate();
    }
}
