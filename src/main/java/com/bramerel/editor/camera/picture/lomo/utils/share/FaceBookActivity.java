/*
 * Shares an image and then closes itself. When the Facebook share dialog can show link content, it
 * shows a progress dialog, builds photo content from a bundled drawable, and routes the result
 * through a callback manager to FacebookShareCallback, which dismisses the progress dialog and
 * finishes the activity. Otherwise it sends the file named by the imagePath extra through the
 * system chooser and finishes at once.
 */
package com.bramerel.editor.camera.picture.lomo.utils.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.pictrace.photo.editor.pro.R;

import java.io.File;

public class FaceBookActivity extends Activity{


    ProgressDialog progressDialog;

    public CallbackManager callbackManager;
    ShareDialog shareDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the callback manager so the registered
        // FacebookShareCallback receives the share outcome; the manager is created only in the
        // Facebook branch of onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ShareDialog.canShow(ShareLinkContent.class)) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog);
                progressDialog.setMessage(getString(R.string.loading_data));
            }
            progressDialog.show();
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.share_picture);
            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(image).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(sharePhoto).build();
            // The callback is registered before show so the result arriving in onActivityResult
            // has a receiver.
            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, new FacebookShareCallback(this));
            shareDialog.show(content);
        }else {
            // Fallback path: the file from the imagePath extra is sent as a file URI with a
            // generic image type, and the activity finishes right after launching the chooser.
            Uri uri = Uri.fromFile(new File(getIntent().getStringExtra("imagePath")));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share"));
            finish();
        }
    }
}
