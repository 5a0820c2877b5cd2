/*
 * Touch-intercepting panel fragment that registers as a click listener; its click handler and its
 * RotateListener interface are both empty.
 */
package com.bramerel.editor.camera.picture.lomo.editor.panel;

import android.view.View;

import com.bramerel.editor.camera.picture.lomo.editor.fragment.TouchInterceptFragment;

public class RotateFragment extends TouchInterceptFragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }

    public interface RotateListener {
    }
}
