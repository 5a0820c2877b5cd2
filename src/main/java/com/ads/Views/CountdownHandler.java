/*
 * Runs three timers on TMNativeActivity, chosen by message code. Code 0 counts closeDelay down in
 * 100 ms steps, then makes the close text clickable. Code 1 counts backKeyTime down to zero in 100
 * ms steps. Code 2 counts the visible countdown once a second and swaps in a drawable at zero.
 * Each step posts the next one through the activity's uiHandler, so a single first message starts
 * the whole chain.
 */
package com.ads.Views;

import android.os.Handler;
import android.os.Message;

import com.ads.Utils.StringDecoder;
import com.ads.Utils.TSResourceUtil;

/**
 * 倒计时刷新Handler
 */
class CountdownHandler extends Handler {

    final TMNativeActivity activity;

    CountdownHandler(TMNativeActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        // 关闭按钮
        if (msg.what == 0) {
            // Example: a closeDelay of 30 takes 30 reposts of 100 ms, about three seconds, before
            // the close text becomes clickable.
            if (activity.closeDelay <= 0) {
                try {
                    activity.closeText.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.closeDelay--;
                activity.uiHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
        // 按下返回键后倒计时
        else if (msg.what == 1) {
            if (activity.backKeyTime <= 0) {
                activity.backKeyTime = 0;
            } else {
                activity.backKeyTime--;
                activity.uiHandler.sendEmptyMessageDelayed(1, 100);
            }
        }
        // 倒计时
        else if (msg.what == 2) {
            // The value drops before the check, so a countdown of 5 shows 4, 3, 2 and 1. On the
            // fifth message it clears the text and sets the drawable.
            activity.countdown--;
            if (activity.countdown <= 0) {
                // 倒计时到0后
                if (activity.closeText != null && activity.activityContext != null) {
                    try {
                        activity.closeText.setText("");
                        activity.closeText.setBackgroundResource(TSResourceUtil.getDrawable(activity.activityContext, StringDecoder.decode(StringDecoder.encodedData409)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Removing all pending code-2 messages ends the chain, even if an extra one was
                // queued.
                activity.uiHandler.removeMessages(2);
            } else {
                // 修改倒计时
                if (activity.closeText != null) {
                    activity.closeText.setText("" + activity.countdown);
                }
                // 发送消息每隔1秒刷新
                activity.uiHandler.sendEmptyMessageDelayed(2, 1000);
            }
        }
    }
}
