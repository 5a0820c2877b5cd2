/*
 * RecyclerView decoration that reserves a strip of dividerSize pixels after each child and paints
 * a divider there. The first constructor checks the orientation and loads the theme's listDivider
 * drawable; the second also sets a size and a solid fill paint. On each layout, getItemOffsets
 * makes room and onDraw paints into it. It draws the theme drawable and then the paint rectangle,
 * each only when non-null.
 */
package com.bramerel.editor.camera.picture.lomo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single attribute, resolved against the context's theme to obtain the platform list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * May be null if the theme defines no listDivider; each draw pass checks for that.
     */
    private Drawable divider;
    /**
     * Set only by the four-argument constructor; otherwise it stays null and no rectangle is
     * painted.
     */
    private Paint dividerPaint;

    /**
     * Thickness in pixels of both the reserved offset and the painted strip. It is 2 unless the
     * second constructor sets it, and the drawable's own intrinsic size is ignored.
     */
    private int dividerSize = 2;

    /**
     * horizontal(横向)的或者vertical(竖向)的
     */
    private int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager constants throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        a.recycle();
    }

    public ListDividerDecoration(Context context, int orientation, int size, int color) {
        // Delegates so the orientation is checked and the theme drawable is loaded. Both the
        // drawable and the paint can then draw, with the paint on top.
        this(context, orientation);
        this.dividerSize = size;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // The strip spans the parent's width inside its padding and sits just below each child's
        // bottom margin. For example, child bottom 100, margin 4 and size 2 give top 104 and
        // bottom 106.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The strip spans the parent's height inside its padding and sits just right of each
        // child's right margin. Only children currently attached get a strip, including the last
        // one.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL draws the strip to the right of each child; any other value draws it below.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved where onDraw puts the divider: right of the child for VERTICAL, below it
        // otherwise.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

}
