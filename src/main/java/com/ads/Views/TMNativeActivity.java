/*
 * Full-screen page for the native ad NativeAdManager holds: source 0 shows its Facebook ad, source
 * 1 its AdMob ad, and any other source or a missing ad ends the page at once. Title and body come
 * from the ad, the close text starts at the countdown value, and CountdownHandler gets message 0
 * at once and message 2 a second later. On destroy, pending messages are dropped and the manager
 * releases its ad.
 */
package com.ads.Views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pictrace.photo.editor.pro.R;

/**
 * 原生广告页面: shows NativeAdManager's loaded ad by its source, with a close text that counts
 * down. With no ad it finishes.
 */
public class TMNativeActivity extends Activity {
    Context activityContext;
    TextView closeText;
    Handler uiHandler = new CountdownHandler(this);
    /** 100 ms ticks before the close text can be tapped. */
    int closeDelay = 30;
    int backKeyTime;
    /** Seconds shown on the close text. */
    int countdown = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        NativeAdManager manager = NativeAdManager.getInstance();
        manager.setActivity(this);
        NativeAd nativeAd = manager.getAdSource() == 0 ? manager.getNativeAd() : null;
        UnifiedNativeAd unifiedAd = manager.getAdSource() == 1 ? manager.getUnifiedNativeAd() : null;
        if (nativeAd == null && unifiedAd == null) {
            // Returning before setContentView means the view lookups below are never reached
            // without a layout.
            finish();
            return;
        }
        setContentView(R.layout.activity_native_ad);
        TextView title = findViewById(R.id.ad_title);
        TextView body = findViewById(R.id.ad_body);
        if (nativeAd != null) {
            title.setText(nativeAd.getAdvertiserName());
            body.setText(nativeAd.getAdBodyText());
            nativeAd.registerViewForInteraction(findViewById(R.id.ad_container), null, null);
        } else {
            title.setText(unifiedAd.getHeadline());
            body.setText(unifiedAd.getBody());
        }
        closeText = findViewById(R.id.ad_close);
        // "" + countdown turns 5 into the text "5".
        closeText.setText("" + countdown);
        closeText.setClickable(false);
        closeText.setOnClickListener(new FinishClickListener(this));
        uiHandler.sendEmptyMessage(0);
        uiHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so none reaches the handler after the page is gone.
        uiHandler.removeCallbacksAndMessages(null);
        NativeAdManager.getInstance().releaseNativeAd();
        super.onDestroy();
    }
}
