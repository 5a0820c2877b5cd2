/*
 * Closes the native ad page when its close button is clicked, by casting the activity's stored
 * context to Activity and finishing it.
 */
package com.ads.Views;

import android.app.Activity;
import android.view.View;

/**
 * 关闭按钮点击监听器
 */
class FinishClickListener implements View.OnClickListener {

    /** Activity对象 */
    final TMNativeActivity activity;

    FinishClickListener(TMNativeActivity a) {
        activity = a;
    }

    /**
     * 点击“关闭”按钮
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 关闭Activity
        ((Activity)activity.activityContext).finish();
    }
}
