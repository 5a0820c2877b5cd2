/*
 * Horizontal strip of 23 fixed colour cells laid edge to edge from x = 0; the selected cell is
 * wider and full height, the others are inset at top and bottom. onDraw and onTouchEvent both lay
 * the cells out by resetting cellRect and calling layoutCell in index order, since each cell
 * starts where the previous one ended; a touch inside a cell selects it and notifies the listener.
 * onMeasure shrinks the normal cell width to fit the measured width.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.pictrace.photo.editor.pro.R;

public class ColorSelectorView extends View {

    public interface OnColorChangeListener {
        void onColorChanged(int newColor);
    }

    private int[] colors;
    /**
     * Index into colors of the selected cell, or -1 when none is selected; layoutCell widens the
     * cell with this index.
     */
    private int selectedIndex;

    private int cellWidth;
    /**
     * Width of the selected cell; unlike cellWidth it is not recomputed in onMeasure.
     */
    private int selectedExtra;
    private int cellHeight;
    /**
     * Vertical inset of unselected cells at both top and bottom, half of 6dp in pixels.
     */
    private int topInset;

    /**
     * Scratch rectangle reused by layoutCell; between calls it holds the previous cell's bounds.
     */
    private Rect cellRect = new Rect();
    private Paint fillPaint;
    private Paint borderPaint;

    private OnColorChangeListener colorChangeListener;

    private Path borderPath = new Path();

    public ColorSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new int[]{
                0xffffffff, 0xff8f8f8f,
                0xff000000, 0xffff5b6a,
                0xfffa4251, 0xfff14385,
                0xffe03e9c, 0xffbd59d4,
                0xff7555e2, 0xff562dca,
                0xff1457c0, 0xff2c6ed5,
                0xff46d9f9, 0xff6cf0ca,
                0xff25d48c, 0xffc2e254,
                0xfffee051, 0xffffa037,
                0xff803f2b, 0xffb64c2b,
                0xffef4825, 0xffff8300,
                0xffffa200
        };

        selectedIndex = -1;
        cellWidth = DensityUtils.dpToPx(context, 15);
        selectedExtra = DensityUtils.dpToPx(context, 17);
        cellHeight = DensityUtils.dpToPx(context, 46);
        topInset = DensityUtils.dpToPx(context, 6) / 2;
        fillPaint = new Paint();
        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context,
                R.color.border_color));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
    }

    /**
     * Places the cell immediately right of the previous one held in cellRect, so callers must
     * reset cellRect to empty and call this for 0, 1, 2 and so on in order. Example with cellWidth
     * 10, selectedExtra 17 and cell 1 selected: cell 0 spans 0 to 10, cell 1 spans 10 to 27 at
     * full height, cell 2 spans 27 to 37.
     */
    private void layoutCell(int index) {
        int left = cellRect.right;
        int top;
        int right;
        int bottom;

        if (selectedIndex == index) {
            top = 0;
            right = left + selectedExtra;
            bottom = cellHeight;
        } else {
            top = topInset;
            right = left + cellWidth;
            bottom = cellHeight - topInset;
        }

        cellRect.set(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Starts the chain at x = 0.
        cellRect.set(0, 0, 0, 0);
        for (int i = 0; i < colors.length; i++) {
            layoutCell(i);
            fillPaint.setColor(colors[i]);

            canvas.drawRect(cellRect, fillPaint);

            // Only the first cell gets a border: its top, left and bottom edges, left open on the
            // right where the next cell touches it.
            if (i == 0) {
                borderPath.reset();
                borderPath.moveTo(cellRect.right, cellRect.top);
                borderPath.lineTo(cellRect.left, cellRect.top);
                borderPath.lineTo(cellRect.left, cellRect.bottom);
                borderPath.lineTo(cellRect.right, cellRect.bottom);
                canvas.drawPath(borderPath, borderPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalWidth = getMeasuredWidth();
        // Example: a measured width of 230 px over 23 colours gives 10 px, used only if smaller
        // than 15dp in pixels; the selected cell still takes its full selectedExtra width.
        int idealCellWidth = totalWidth / colors.length;
        cellWidth = Math.min(DensityUtils.dpToPx(getContext(), 15), idealCellWidth);
        // Height is cellHeight plus one pixel, leaving room for the first cell's border on row
        // cellHeight when that cell is selected.
        setMeasuredDimension(getMeasuredWidth(), cellHeight + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Rebuilds the same layout as onDraw so hit-testing matches what is on screen.
        cellRect.set(0, 0, 0, 0);

        for (int i = 0; i < colors.length; i++) {
            layoutCell(i);
            // Coordinates are truncated to int, and Rect.contains excludes the right and bottom
            // edges, so a point on a shared boundary belongs to the right-hand cell.
            if (cellRect.contains((int) event.getX(), (int) event.getY())) {
                // Touching the already selected cell consumes the event without a redraw or
                // callback.
                if (selectedIndex != i) {
                    selectedIndex = i;
                    invalidate();
                    if (colorChangeListener != null) {
                        colorChangeListener.onColorChanged(colors[selectedIndex]);
                    }
                }
                return true;
            }
        }
        // Touches outside every cell, such as above an inset cell or right of the last one, fall
        // back to the default handling.
        return super.onTouchEvent(event);
    }

    public void setCurrentColor(int currentColor) {
        // Only an exact ARGB match selects; an unknown colour leaves the selection as it was, and
        // the listener is not called in either case.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == currentColor) {
                selectedIndex = i;
                invalidate();
                return;
            }
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.colorChangeListener = listener;
    }
}
