/*
 * Drives two countdowns on WebGameActivity in 100 ms steps, each step re-sending the same message
 * to the activity's handler. Message 1 decrements delayTicks until it reaches zero. Message 2
 * decrements closeTicks and, once it reaches zero, shows closeButton and makes it clickable.
 */
package com.ads.gamewrapper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler
extends Handler {
    final WebGameActivity webGameActivity;

    CountdownHandler(WebGameActivity webGameActivity) {
        this.webGameActivity = webGameActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int n = msg.what;
        if (n == 1) {
            // A negative count is clamped to zero, and the chain stops without rescheduling.
            if (this.webGameActivity.delayTicks <= 0) {
                this.webGameActivity.delayTicks = 0;
            } else {
                this.webGameActivity.delayTicks--;
                this.webGameActivity.handler.sendEmptyMessageDelayed(1, 100L);
            }
        } else if (n == 2) {
            // counts down in 100 ms steps, then reveals the close button
            if (this.webGameActivity.closeTicks <= 0) {
                try {
                    this.webGameActivity.closeButton.setVisibility(View.VISIBLE);
                    this.webGameActivity.closeButton.setClickable(true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.webGameActivity.closeTicks--;
                this.webGameActivity.handler.sendEmptyMessageDelayed(2, 100L);
            }
        }
    }
}
