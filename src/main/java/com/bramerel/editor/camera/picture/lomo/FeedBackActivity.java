/*
 * Collects feedback text and a contact string, checks them, and posts them as JSON, with the
 * package name and a device uid, from a background AsyncTask. The listeners set in initViews drive
 * the form. FeedbackSubmitTask disables submit while it runs and enables it again afterwards; on
 * success it records the sent content in lastSubmitted and closes the screen, and validateForm
 * reads that field to block sending the same content twice.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ads.Utils.StreamUtil;
import com.ads.gamewrapper.AdProxy;
import com.bramerel.editor.camera.picture.lomo.widgets.ResponseChecker;
import com.bramerel.editor.camera.picture.lomo.widgets.ToastUtils;
import com.pictrace.photo.editor.pro.R;

import common.base.lib.util.DeviceUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FeedBackActivity
        extends BaseActivity {
    EditText contentEdit;
    EditText contactEdit;
    private Button submitButton;
    private ImageView backButton;
    private TextView titleView;
    ProgressBar progressBar;
    FeedbackSubmitTask submitTask;
    /**
     * Set only after a successful send. Its initial empty value can never match, because
     * validateForm rejects empty content first.
     */
    private String lastSubmitted = "";

    /**
     * Checks run in this order: content present, contact present, length, then duplicate. The
     * first failing check shows its toast and returns false. Example: content equal to the last
     * successful send shows the success toast again and returns false.
     */
    final boolean validateForm() {
        String content = this.contentEdit.getText().toString();
        String contact = this.contactEdit.getText().toString();
        if (content.isEmpty()) {
            ToastUtils.showShortToast(R.string.feedback_content);
            return false;
        }
        if (contact.isEmpty()) {
            ToastUtils.showShortToast(R.string.feedback_contact);
            return false;
        }
        if (content.length() < 1) {
            ToastUtils.showShortToast(R.string.feedback_too_short);
            return false;
        }
        if (!this.lastSubmitted.equals(content)) {
            return true;
        }
        ToastUtils.showShortToast(R.string.feedback_succ);

        return false;
    }

    /**
     * Looks up views by id, so it must run after setContentView; the two text watchers and the
     * back and submit listeners all receive this activity.
     */
    private void initViews() {
        this.progressBar = ((ProgressBar) findViewById(R.id.loading));
        this.titleView = ((TextView) findViewById(R.id.toolbar_title));
        this.titleView.setText(R.string.title_feedback);
        this.backButton = ((ImageView) findViewById(R.id.toolbar_back));
        this.backButton.setOnClickListener(new FeedBackFinishListener(this));
        this.contentEdit = ((EditText) findViewById(R.id.feedback_content));
        this.contactEdit = ((EditText) findViewById(R.id.contact));
        this.contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
        this.contactEdit.addTextChangedListener(new FeedBackSecondTextWatcher(this));
        this.submitButton = ((Button) findViewById(R.id.submit));
        this.submitButton.setOnClickListener(new FeedBackSubmitListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        AdProxy.getInstance().runStrategyZero(this);
    }

    /**
     * An AsyncTask runs once per execute; onPostExecute then receives the result on the UI thread.
     */
    class FeedbackSubmitTask
            extends AsyncTask<String, Void, Boolean> {
        FeedbackSubmitTask() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                json.put("content", params[0]);
                json.put("contact", params[1]);
                json.put("packageName", getPackageName());
                json.put("uid", DeviceUtils.getUid(getApplicationContext()));
                String body = json.toString();
                // Posts the body to the feedback server and checks its answer.
                HttpURLConnection connection = (HttpURLConnection) new URL(getString(R.string.feedback_url)).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // try-with-resources closes the request stream before the response is read.
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(body.getBytes("UTF-8"));
                }
                // An error status of 400 or above makes getInputStream throw, and the catch turns
                // that into false.
                String response = new String(StreamUtil.readStream(connection.getInputStream()), "UTF-8");
                return new ResponseChecker().isSuccessResponse(response);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            FeedBackActivity.this.progressBar.setVisibility(View.GONE);
            FeedBackActivity.this.submitButton.setEnabled(true);
            if (success) {
                // The content is read from the field again after the send, so edits made while the
                // request ran are what gets recorded.
                FeedBackActivity.this.lastSubmitted = FeedBackActivity.this.contentEdit.getText().toString();
                ToastUtils.showShortToast(R.string.feedback_succ);
                FeedBackActivity.this.finish();
                return;
            }
            ToastUtils.showShortToast(R.string.feedback_fail);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabling submit before the work starts stops a second tap from starting another
            // request until onPostExecute enables it again.
            FeedBackActivity.this.submitButton.setEnabled(false);
        }
    }
}
