package com.bramerel.editor.camera.picture.lomo.editor.fragment;

import a.b.e.a.o;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on its root view, so touches do not fall through to views beneath the
 * fragment.
 */
public class TouchInterceptFragment extends o implements View.OnTouchListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
