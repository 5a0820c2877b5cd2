/*
 * Plain view that only fills its bounds with a partly transparent black background and draws
 * nothing more.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class MyCropView extends View {
    public MyCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB color: alpha 0x7e over black.
        setBackgroundColor(0x7e000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
