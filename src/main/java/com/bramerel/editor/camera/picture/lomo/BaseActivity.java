/*
 * Gives every screen portrait-only orientation, helpers to show and hide the keyboard, one saving
 * dialog that is built on first use, and ad hooks on create, pause and resume. Subclasses call
 * super.onCreate, which also wires a back view if the layout already holds one. showLoadingDialog,
 * dismissDialog and onDestroy all use the one dialog field.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ads.gamewrapper.AdProxy;
import com.pictrace.photo.editor.pro.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseActivity
        extends AppCompatActivity {
    /**
     * Built on the first showLoadingDialog call and reused after that; until then it is null,
     * which dismissDialog and onDestroy both check.
     */
    private MaterialDialog loadingDialog;

    public void showKeyboard(EditText editText) {
        // The view is made focusable first so that requestFocus can succeed and the forced
        // keyboard has a target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public void dismissDialog() {
        if (this.loadingDialog == null) {
            return;
        }
        this.loadingDialog.cancel();
    }

    public void hideKeyboard() {
        // peekDecorView returns null before the window has a decor, and then there is no token to
        // hide the keyboard from.
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    public void showLoadingDialog() {
        if (this.loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.dialog_saving);
            builder.content(R.string.dialog_pleasewait);
            builder.progress(true, 0);
            this.loadingDialog = builder.build();
        }
        this.loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The view is found only if the subclass set its layout before calling super.onCreate;
        // otherwise the lookup returns null and no listener is set.
        if (findViewById(R.id.ic_action_back) != null) {
            findViewById(R.id.ic_action_back).setOnClickListener(new BaseFinishListener(this));
        }
        AdProxy.getInstance().onActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        // Only a dialog still on screen is cancelled, so its window is not left attached to the
        // destroyed activity.
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdProxy.getInstance().showNativeAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdProxy.getInstance().showExitAd(this);
    }
}
