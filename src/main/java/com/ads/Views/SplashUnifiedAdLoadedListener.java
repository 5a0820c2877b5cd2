/*
 * Builds and shows the splash view from a loaded AdMob unified native ad. It reports load
 * completion first, then makes the view visible and inflates the AdMob layout. It copies the
 * headline, body, call to action and icon into the splash views and registers those views with a
 * new UnifiedNativeAdView. It then moves adContainer into that view, binds the ad, and puts the
 * result on screen in place of the splash view's earlier children.
 */
package com.ads.Views;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ads.Utils.AdTracker;
import com.ads.Utils.EventLogger;
import com.ads.Utils.StringDecoder;

/**
 * 启动页 Unified广告监听器
 */
class SplashUnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final TMSplashView splashView;
    final String adId;

    SplashUnifiedAdLoadedListener(TMSplashView s, String id) {
        splashView = s;
        adId = id;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Completion is reported before any view work, so the finish listener hears of it even if
        // the binding below throws.
        splashView.adLoadFinishListener.onLoadFinished();

        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData470) + adId);
        // 发送事件
        EventLogger.logEvent(splashView.loadedEventKey);
        // 显示
        splashView.setVisibility(View.VISIBLE);
        splashView.inflateAdLayout(false);
        // 显示广告子视图
        splashView.mainImage.setVisibility(View.VISIBLE);
        splashView.mediaView.setVisibility(View.VISIBLE);
        // 构建UnifiedNativeAdView
        UnifiedNativeAdView adView = new UnifiedNativeAdView(splashView.context);
        // 注册广告元素
        if (splashView.titleText != null) {
            splashView.titleText.setText(unifiedNativeAd.getHeadline());
        }
        if (splashView.bodyText != null) {
            splashView.bodyText.setText(unifiedNativeAd.getBody());
        }
        if (splashView.ctaText != null) {
            splashView.ctaText.setText(unifiedNativeAd.getCallToAction());
        }
        // The icon is copied only when the ad has one with a drawable. Otherwise mainImage keeps
        // whatever the layout gave it.
        if (splashView.mainImage != null && unifiedNativeAd.getIcon() != null && unifiedNativeAd.getIcon().getDrawable() != null) {
            splashView.mainImage.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        // 元素注册
        adView.setHeadlineView(splashView.titleText);
        adView.setBodyView(splashView.bodyText);
        adView.setIconView(splashView.mainImage);
        adView.setMediaView(splashView.mediaView);
        adView.setCallToActionView(splashView.ctaText);
        // 父级必须是空
        if (splashView.adContainer.getParent() != null) {
            FrameLayout parent = (FrameLayout)splashView.adContainer.getParent();
            parent.removeAllViews();
        }
        adView.addView(splashView.adContainer);

        // setNativeAd runs after the asset views are registered, so each view is tied to this ad.
        adView.setNativeAd(unifiedNativeAd);
        splashView.iconContainer.addView(adView);
        // Clearing the splash view removes whatever it showed before. The field splashView.adView,
        // not the local adView, is added afterwards.
        splashView.removeAllViews();
        splashView.addView(splashView.adView);
        // 发送展示
        AdTracker.track(StringDecoder.decode(StringDecoder.encodedData468));
        EventLogger.logEvent(splashView.shownEventKey);
    }
}
