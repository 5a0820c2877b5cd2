/*
 * Fills and shows the splash view when its Facebook native ad arrives, or moves on to the next ad
 * when loading fails. onAdLoaded reads everything from splashView.fbNativeAd and the view's
 * fields, so the view must already hold that ad, and inflateAdLayout(true) must create the views
 * it fills. The order matters: the old registration is cleared, the layout inflated, the text set,
 * the options view placed, the ad registered for interaction, and only then is adView added and
 * the load-finished listener told.
 */
package com.ads.Views;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.ads.Utils.AdTracker;
import com.ads.Utils.EventLogger;
import com.ads.Utils.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页Facebook广告监听器
 */
class SplashFacebookAdListener implements NativeAdListener {

    final TMSplashView splashView;

    SplashFacebookAdListener(TMSplashView s) {
        splashView = s;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData466) + adError.getErrorCode() + " msg:" + adError.getErrorMessage());
        // 发送事件
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData74), adError.getErrorCode());
            jsonObj.put(StringDecoder.decode(StringDecoder.encodedData435), adError.getErrorMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.logEventWithExtra(splashView.failedEventKey, jsonObj);

        // 显示下一个广告
        splashView.showNextAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // 发送事件
        EventLogger.logEvent(splashView.loadedEventKey);
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData467));
        // The view is made visible before its contents are filled in.
        splashView.setVisibility(View.VISIBLE);
        // 解除之前注册的视图
        splashView.fbNativeAd.unregisterView();
        // 初始化布局
        splashView.inflateAdLayout(true);
        // 显示广告视图
        splashView.fbMediaView.setVisibility(View.VISIBLE);
        splashView.fbIconView.setVisibility(View.VISIBLE);
        splashView.sponsoredText.setText(splashView.fbNativeAd.getSponsoredTranslation());
        splashView.socialText.setText(splashView.fbNativeAd.getAdSocialContext());
        splashView.titleText.setText(splashView.fbNativeAd.getAdvertiserName());
        splashView.bodyText.setText(splashView.fbNativeAd.getAdBodyText());
        // When the ad has no call to action, the button becomes INVISIBLE rather than GONE, so it
        // keeps its layout space. Its text is set either way.
        splashView.ctaText.setVisibility(splashView.fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        splashView.ctaText.setText(splashView.fbNativeAd.getAdCallToAction());
        // 创建AdOptionsView，并将其添加到AdChoicesView
        AdOptionsView adOptionsView = new AdOptionsView(splashView.context, splashView.fbNativeAd, splashView.fbNativeLayout);
        // The container is cleared first, so a repeated callback still leaves one options view at
        // index 0.
        splashView.optionsContainer.removeAllViews();
        splashView.optionsContainer.addView(adOptionsView, 0);
        // 可点击视图列表
        List<View> clickableViews = new ArrayList<>();
        // Title and body become clickable only when a config exists and enables clicks. A null
        // config leaves only the call-to-action button.
        if (splashView.adConfig != null && splashView.adConfig.isClickEnabled()) {
            clickableViews.add(splashView.titleText);
            clickableViews.add(splashView.bodyText);
        }
        // 总是加入CTA按钮
        clickableViews.add(splashView.ctaText);
        // 注册广告视图交互
        splashView.fbNativeAd.registerViewForInteraction(splashView.adView, splashView.fbMediaView, splashView.fbIconView, clickableViews);
        // 添加视图
        splashView.addView(splashView.adView);
        // 发送展示
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData468));
        EventLogger.logEvent(splashView.shownEventKey);
        // The finish listener is called last, after the ad view is attached. The AdMob splash
        // listener calls it first instead.
        splashView.adLoadFinishListener.onLoadFinished();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
