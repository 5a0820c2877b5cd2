/*
 * Pages through image paths passed in the intent extras and acts on the page on screen.
 * onPageSelected keeps currentImagePath and the position title in step with the pager, and the
 * share, delete and edit buttons all use that path. The delete dialog is held in one field so it
 * can be replaced, or cancelled on destroy.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ads.gamewrapper.AdProxy;
import com.bramerel.editor.camera.picture.lomo.adapter.ImagePagerAdapter;
import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.bramerel.editor.camera.picture.lomo.util.FileUtil;
import com.pictrace.photo.editor.pro.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

public class PreviewActivity
        extends BaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TextView titleView;
    private ArrayList<String> imagePaths;
    String currentImagePath;
    private MaterialDialog deleteDialog;
    private final int editorRequestCode = 1717;

    /**
     * The caller's bundle becomes the intent extras, so it must hold "album_imgs" and
     * "selected_index" for initFromIntent.
     */
    public static void start(Activity activity, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Needs titleView already set, as onCreate does before calling it. An empty list, or an index
     * outside it, makes get throw.
     */
    private void initFromIntent(Intent intent) {
        this.viewPager = ((ViewPager) findViewById(R.id.view_pager));
        this.imagePaths = intent.getExtras().getStringArrayList("album_imgs");
        int i = intent.getExtras().getInt("selected_index");
        // i + 1 is added before the string join, so index 2 of five images shows "3/5".
        this.titleView.setText(i + 1 + "/" + this.imagePaths.size());
        // Set directly rather than left to onPageSelected, since setCurrentItem below picks the
        // starting page.
        this.currentImagePath = this.imagePaths.get(i);
        this.viewPager.setAdapter(new ImagePagerAdapter(this.imagePaths));
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setCurrentItem(i);
    }

    private void showDeleteDialog() {
        // Any earlier dialog is cancelled first, so the field only holds the one now shown.
        if (this.deleteDialog != null) {
            this.deleteDialog.cancel();
            this.deleteDialog = null;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.rysurewant2deleteit);
        builder.positiveText(R.string.yes);
        builder.negativeText(R.string.no);
        builder.onPositive(new PreviewDeleteListener(this));
        this.deleteDialog = builder.show();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentImagePath = this.imagePaths.get(position);
        this.titleView.setText(position + 1 + "/" + this.imagePaths.size());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.share_btn:
                DensityUtils.shareImage(this, this.currentImagePath);
                return;
            case R.id.delete_btn:
                showDeleteDialog();
                return;
            case R.id.edit_btn:
                EditorActivity.launch(this, this.currentImagePath, FileUtil.createTimestampFile().getAbsolutePath(), editorRequestCode);
                // Finishing after the launch keeps this preview off the back stack once the editor
                // is open.
                finish();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that BaseActivity's back-view lookup runs
        // against it.
        setContentView(R.layout.activity_image_view);
        super.onCreate(savedInstanceState);
        this.titleView = ((TextView) findViewById(R.id.action_title));
        findViewById(R.id.share_btn).setOnClickListener(this);
        findViewById(R.id.delete_btn).setOnClickListener(this);
        findViewById(R.id.edit_btn).setOnClickListener(this);
        initFromIntent(getIntent());
        AdProxy.getInstance().runStrategyZero(this);
    }

    @Override
    protected void onDestroy() {
        if (this.deleteDialog != null) {
            this.deleteDialog.cancel();
            this.deleteDialog = null;
        }
        super.onDestroy();
    }
}
