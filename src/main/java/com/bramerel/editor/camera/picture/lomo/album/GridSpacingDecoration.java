/*
 * Adds even gaps between grid cells: spacing below every cell, and to the left of every cell
 * except the first in each row.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = this.spacing;
        int position = parent.getChildAdapterPosition(view);
        // With 4 columns, positions 0, 4 and 8 get no left gap. Position 5 gives 5 % 4 = 1, so it
        // gets one.
        outRect.left = position % this.spanCount == 0 ? 0 : this.spacing;
    }
}
