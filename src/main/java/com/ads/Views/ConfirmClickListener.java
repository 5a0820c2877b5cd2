/*
 * Handles the confirm button of ShortcutDialog. It logs the confirm and click events and asks
 * addShortcut to create a shortcut that opens TMLuckyActivity, using a drawable looked up by name
 * as its icon. It then dismisses the dialog, stores a true flag in Prefs and finishes the hosting
 * page.
 */
package com.ads.Views;

import android.app.Activity;
import android.view.View;

import com.ads.gamewrapper.TMLuckyActivity;
import com.ads.Utils.EventLogger;
import com.ads.Utils.Prefs;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.TSResourceUtil;

/**
 * 确认按钮点击监听器
 */
class ConfirmClickListener implements View.OnClickListener {

    /** 对话框对象 */
    final ShortcutDialog dialog;

    /**
     * 构造函数
     * @param d 快捷方式对话框
     */
    ConfirmClickListener(ShortcutDialog d) {
        dialog = d;
    }

    /**
     * 点击确认按钮添加快捷方式
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        EventLogger.logEvent(EventLogger.shortcutConfirmEvent);
        ShortcutDialog.addShortcut(dialog.context, TSResourceUtil.getDrawable(dialog.context, StringDecoder.decode(StringDecoder.encodedData396)), TMLuckyActivity.class);
        EventLogger.logEvent(EventLogger.shortcutPushClickEvent);
        dialog.dismiss();
        // The flag is written even when addShortcut fails quietly inside its own catch. The finish
        // that follows needs the dialog's context to be an Activity, or the cast throws.
        Prefs.putBoolean(dialog.context, StringDecoder.decode(StringDecoder.encodedData397), true);
        ((Activity)dialog.context).finish();
    }
}
