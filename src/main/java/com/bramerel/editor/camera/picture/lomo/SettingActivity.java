/*
 * Settings menu whose five entries share one click handler: about, feedback, rate, share through
 * ShareChooserDialog, and back, which finishes the screen.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bramerel.editor.camera.picture.lomo.utils.share.ShareChooserDialog;
import com.pictrace.photo.editor.pro.R;

public class SettingActivity
        extends BaseActivity
        implements View.OnClickListener {
    /**
     * Builds a market: URI from this app's own package name, so no fixed id is needed.
     */
    private void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Override
    public void onClick(View view) {
        // Clicks from views outside these five ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.about_tv:
                startActivity(new Intent(this, AboutActivity.class));
                return;
            case R.id.feedback_tv:
                startActivity(new Intent(this, FeedBackActivity.class));
                return;
            case R.id.ic_action_back:
                finish();
                return;
            case R.id.rate_tv:
                rateApp();
                return;
            case R.id.share_tv:
                new ShareChooserDialog(this).show();
                return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Each of the five views registers this activity; this runs after setContentView so the
        // lookups can find them.
        this.findViewById(R.id.ic_action_back).setOnClickListener(this);
        this.findViewById(R.id.rate_tv).setOnClickListener(this);
        this.findViewById(R.id.share_tv).setOnClickListener(this);
        this.findViewById(R.id.feedback_tv).setOnClickListener(this);
        this.findViewById(R.id.about_tv).setOnClickListener(this);
    }

}
