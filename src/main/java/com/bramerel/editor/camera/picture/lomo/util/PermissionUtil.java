/*
 * Checks runtime permissions for camera and storage. When the checked permission is missing, each
 * method requests a pair of permissions and returns false, so the caller must handle the answer in
 * onRequestPermissionsResult with the same request code.
 */
package com.bramerel.editor.camera.picture.lomo.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * 检查相机权限，未授权时请求相机和存储权限
     */
    public static boolean checkCameraPermission(Activity activity, int requestCode) {
        //没有权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // Storage write is requested together with camera, but only camera was checked, so a
            // true result says nothing about storage.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            // False means a request is now pending, not that the user refused.
            return false;
        }
        return true;
    }

    /**
     * 检查外部存储器写入权限，未授权时请求读写权限
     */
    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        //存储卡写入权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Read and write are requested together, but only write was checked.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }
}
