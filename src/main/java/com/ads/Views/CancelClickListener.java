package com.ads.Views;

import android.view.View;

import com.ads.Utils.EventLogger;

/**
 * 取消按钮点击监听器
 */
class CancelClickListener implements View.OnClickListener {

    /** 对话框对象 */
    final ShortcutDialog dialog;

    /**
     * 构造函数
     * @param d 对话框
     */
    CancelClickListener(ShortcutDialog d) {
        dialog = d;
    }

    /**
     * 点击关闭按钮
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Cancel only dismisses the dialog. It stores no flag and leaves the host Activity
        // running.
        EventLogger.logEvent(EventLogger.shortcutCancelEvent);
        dialog.dismiss();
    }
}
