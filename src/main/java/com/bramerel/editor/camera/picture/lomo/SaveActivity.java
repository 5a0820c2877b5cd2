/*
 * Shows a saved image, scaled to half the screen size, with share, edit, camera and back actions.
 * Edit and camera reopen MainActivity with the album or camera flag, back starts MainActivity, and
 * a bitmap kept as the image view's tag is recycled on destroy.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.ads.gamewrapper.AdProxy;
import com.bramerel.editor.camera.picture.lomo.editor.factory.ImageLoadTask;
import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.pictrace.photo.editor.pro.R;

import common.base.core.util.Prefs;

public class SaveActivity
        extends BaseActivity implements View.OnClickListener {
    private ImageView imageView;

    /**
     * The path travels as the "img_path" extra, which both loading and sharing read back.
     */
    public static void start(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, SaveActivity.class);
        intent.putExtra("img_path", imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setup() {
        loadScaledImage();
        shouldShowStarPrompt();
    }

    private void loadScaledImage() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The target size is half of each screen dimension: 1080 by 1920 pixels gives 540 by 960.
        new ImageLoadTask(this.imageView, displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2).execute(getIntent().getStringExtra("img_path"));
    }

    /**
     * True only when "star_count" is stored as 0 or is absent, since the default is 0.
     */
    private boolean shouldShowStarPrompt() {
        return Prefs.getInt(this, "star_count", 0) == 0;
    }

    /**
     * Does not call super, so back leaves this activity unfinished and starts MainActivity on top
     * of it.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.share_iv:
                DensityUtils.shareImage(this, getIntent().getStringExtra("img_path"));
                return;
            case R.id.edit_iv:
                MainActivity.startWithFlags(this, false, true);
                return;
            case R.id.camera_iv:
                MainActivity.startWithFlags(this, true, false);
                return;
            case R.id.ic_action_back:
                onBackPressed();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        this.imageView = ((ImageView) findViewById(R.id.image));
        findViewById(R.id.ic_action_back).setOnClickListener(this);
        findViewById(R.id.edit_iv).setOnClickListener(this);
        findViewById(R.id.camera_iv).setOnClickListener(this);
        findViewById(R.id.share_iv).setOnClickListener(this);
        setup();
        AdProxy.getInstance().runStrategyZero(this);
    }

    @Override
    protected void onDestroy() {
        // The bitmap is recycled before super.onDestroy, and only when the tag is a Bitmap; other
        // tag types are left alone.
        if ((this.imageView.getTag() != null) && ((this.imageView.getTag() instanceof Bitmap))) {
            ((Bitmap) this.imageView.getTag()).recycle();
        }
        super.onDestroy();
    }

}
