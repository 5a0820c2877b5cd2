/*
 * Application subclass that installs multidex support as soon as the base context is attached,
 * then stores itself in the public static instance field once onCreate runs.
 */
package com.bramerel.editor.camera.picture.lomo.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class MainApplication extends MultiDexApplication {

    public static MainApplication instance;
    public boolean initialized = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
    }
}
