/*
 * Shows or hides the editor's keyboard panel on each layout pass. It compares the root view height
 * with the visible window frame and records the result in the activity's keyboardVisible flag. On
 * the first shown pass, it sets the panel's bottom margin so the panel sits just above the
 * keyboard.
 */
package com.bramerel.editor.camera.picture.lomo.editor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditorActivity activity;
    final RelativeLayout layout;
    final View decorView;
    final Context context;

    KeyboardLayoutListener(EditorActivity activity, RelativeLayout layout, View decorView, Context context) {
        this.activity = activity;
        this.layout = layout;
        this.decorView = decorView;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.layout.getWindowVisibleDisplayFrame(r);
        int screenHeight = this.decorView.getRootView().getHeight();
        int heightDifference = screenHeight - (r.bottom - r.top);
        // A height gap of 300 pixels or less counts as no keyboard.
        if (heightDifference <= 300) {
            this.activity.keyboardLayout.setVisibility(View.GONE);
            this.activity.keyboardVisible = false;
            return;
        }
        if (!this.activity.keyboardMarginSet) {
            int result = 0;
            // The status bar height is read through reflection from an internal dimension
            // resource. If that fails, result stays 0 and the margin uses the full gap.
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                result = context.getResources().getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Root height 1920, visible frame 75 to 1100: the gap is 895, minus a 75 status bar
            // gives a margin of 820, which matches the 1920-1100 keyboard height.
            heightDifference -= result;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.activity.keyboardLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, heightDifference);
            this.activity.keyboardLayout.setLayoutParams(lp);
            this.activity.keyboardMarginSet = true;
        }
        this.activity.keyboardLayout.setVisibility(View.VISIBLE);
        this.activity.keyboardVisible = true;
    }
}
