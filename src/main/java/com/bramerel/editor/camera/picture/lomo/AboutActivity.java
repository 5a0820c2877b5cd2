/*
 * Shows a static about screen: a toolbar back view wired to AboutFinishListener, a title, a
 * version label, and an ad strategy that runs once the views are set.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.os.Bundle;
import android.widget.TextView;

import com.ads.gamewrapper.AdProxy;
import com.pictrace.photo.editor.pro.R;

public class AboutActivity
        extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.toolbar_back).setOnClickListener(new AboutFinishListener(this));
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.about);
        ((TextView) findViewById(R.id.version_name)).setText("1.0.0");
        AdProxy.getInstance().runStrategyZero(this);
    }
}
