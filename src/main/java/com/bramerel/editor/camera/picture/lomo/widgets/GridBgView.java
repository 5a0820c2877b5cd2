/*
 * Fills the view with one solid colour and draws a faint white grid over it. onMeasure sets the
 * spacing to one ninth of the measured width and shifts both sets of lines back by half a cell;
 * onDraw draws vertical lines, then horizontal ones, starting from those offsets.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GridBgView extends View {

    private Paint gridPaint;
    private int viewWidth, viewHeight;
    private int gridSpacing;
    private int offsetX = 0, offsetY = 0;

    public GridBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint = new Paint();
        gridPaint.setColor(0xffffffff);
        gridPaint.setStrokeWidth(3);
        gridPaint.setAlpha(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xff7890f0);

        // Example: a width of 900 gives spacing 100 and offset -50, so vertical lines fall at -50,
        // 50 and so on up to 850, with the first one off-screen.
        for (int x = offsetX; x < viewWidth; x += gridSpacing) {
            canvas.drawLine(x, 0, x, viewHeight, gridPaint);
        }

        for (int y = offsetY; y < viewHeight; y += gridSpacing) {
            canvas.drawLine(0, y, viewWidth, y, gridPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        gridSpacing = viewWidth / 9;
        offsetX = -gridSpacing / 2;
        offsetY = -gridSpacing / 2;
    }
}
