/*
 * Consumes every touch on the fragment's root view, so touches on a bar do not fall through to the
 * views beneath it.
 */
package com.bramerel.editor.camera.picture.lomo.editor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

public class TouchInterceptFragment extends Fragment implements View.OnTouchListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subclasses must call super.onViewCreated to keep this behaviour.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event. Child views such as buttons still receive their own
        // touches first.
        return true;
    }

}
