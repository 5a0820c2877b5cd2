/*
 * Home screen that opens the album, the camera, settings and an ad action, and hands captured
 * photos to the editor. The album and camera entry points pass through permission checks; a failed
 * check stops the call, and onRequestPermissionsResult retries it after a grant. The camera path
 * keeps its output file in cameraImagePath so onActivityResult can open that file in
 * EditorActivity. Other screens can reach this one through startWithFlags to jump straight to the
 * camera or the album.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.ads.gamewrapper.AdProxy;
import com.bramerel.editor.camera.picture.lomo.album.AlbumActivity;
import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.util.FileUtil;
import com.bramerel.editor.camera.picture.lomo.util.MediaScanHelper;
import com.bramerel.editor.camera.picture.lomo.util.PermissionUtil;
import com.pictrace.photo.editor.pro.R;

import java.io.File;

public class MainActivity
        extends BaseActivity
        implements View.OnClickListener {
    /**
     * Extra keys written by startWithFlags and read back in onNewIntent.
     */
    private static String startCameraExtra = "is_start_camera";
    private static String startAlbumExtra = "is_start_album";
    /**
     * Request code passed to EditorActivity; PreviewActivity passes the same value.
     */
    private final int editorRequestCode = 1717;
    private final int spareRequestCode = 1718;
    private final int cameraRequestCode = 1719;
    private final int previewRequestCode = 1720;
    /**
     * Permission request codes; openCamera uses 1011 for both its camera check and its storage
     * check.
     */
    private final int albumPermissionRequestCode = 1010;
    private final int cameraPermissionRequestCode = 1011;
    private String cameraImagePath;

    public static void start(Activity activity) {
        startWithFlags(activity, false, false);
    }

    /**
     * Both flags are put in the intent as booleans; when both are true, onNewIntent opens the
     * camera and ignores the album flag.
     */
    public static void startWithFlags(Activity activity, boolean startCamera, boolean startAlbum) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(startCameraExtra, startCamera);
        intent.putExtra(startAlbumExtra, startAlbum);
        activity.startActivity(intent);
    }

    /**
     * A null or empty path is ignored; otherwise the editor gets the source path and a new
     * timestamped output file.
     */
    private void editImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        EditorActivity.launch(this, imagePath, FileUtil.createTimestampFile().getAbsolutePath(), editorRequestCode);
    }

    private void setClickListeners() {
        findViewById(R.id.camera_iv).setOnClickListener(this);
        findViewById(R.id.setting_iv).setOnClickListener(this);
        findViewById(R.id.album_view).setOnClickListener(this);
        findViewById(R.id.gift_ad_view).setOnClickListener(this);
    }

    private void openAlbum() {
        if (!PermissionUtil.checkStoragePermission(this, albumPermissionRequestCode)) {
            return;
        }
        startActivity(new Intent(this, AlbumActivity.class));
    }

    private void openCamera() {
        if (!PermissionUtil.checkCameraPermission(this, cameraPermissionRequestCode)) {
            return;
        }
        if (!PermissionUtil.checkStoragePermission(this, cameraPermissionRequestCode)) {
            return;
        }
        // An empty VM policy lets the file:// URI below be handed to the camera app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = FileUtil.getAppFile("camera.jpg");
        // The camera app writes to the file given in EXTRA_OUTPUT, so the path is kept here for
        // onActivityResult rather than read from the returned intent.
        this.cameraImagePath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == cameraRequestCode) {
            editImage(this.cameraImagePath);
            return;
        }
        if (requestCode == previewRequestCode) {
            // data must be non-null here; its "result" bundle becomes the PreviewActivity extras,
            // sent with request code 0.
            PreviewActivity.start(this, data.getBundleExtra("result"), 0);
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the activity is already finishing when the exit
        // activity is launched.
        super.onBackPressed();
        AdProxy.getInstance().launchExitActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.album_view:
                openAlbum();
                break;
            case R.id.camera_iv:
                openCamera();
                break;
            case R.id.gift_ad_view:
                AdProxy.getInstance().runStrategyZero(this);
                break;
            case R.id.setting_iv:
                startActivity(new Intent(this, SettingActivity.class));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setClickListeners();
        AdProxy.getInstance().runStrategyZero(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaScanHelper.scanFile(this, "com.bramerel.editor.camera.picture.lomo.SplashActivity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only onNewIntent reads these flags, so they take effect when an intent reaches an
        // existing instance, not in onCreate.
        if (intent.getBooleanExtra(startCameraExtra, false)) {
            openCamera();
            return;
        }
        if (intent.getBooleanExtra(startAlbumExtra, false)) {
            openAlbum();
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, or a denied first
        // permission ends the method here.
        if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        switch (requestCode) {
            default:
                return;
            case albumPermissionRequestCode:
                openAlbum();
                return;
            // Example: with neither permission held, openCamera stops at the camera check. A grant
            // under 1011 runs it again, and it can stop at the storage check under the same code.
            // A second grant runs it once more, and it reaches the capture intent.
            case cameraPermissionRequestCode:
                openCamera();
                break;

        }
    }
}
