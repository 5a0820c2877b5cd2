package com.bramerel.editor.camera.picture.lomo.application;

import a.b.d.a_2;
import a.b.d.b_2;

import android.content.Context;

public class MainApplication extends b_2 {

    public static MainApplication instance;
    public boolean initialized = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs right after the base context is attached, before onCreate.
        a_2.a(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }
}
