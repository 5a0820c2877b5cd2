/*
 * Exit prompt showing a native ad: when NativeAdLoader reports a ready ad, it is bound at once by
 * its state, Facebook or AdMob; otherwise the native slot's first group is tried entry by entry.
 * Binding writes the ad's title and body into the layout, and a Facebook ad also registers the
 * container. A click on the exit button finishes the page.
 */
package com.ads.gamewrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ads.Utils.AdIds;
import com.adsdk.Strategy.AdCache;
import com.adsdk.Strategy.NativeAdLoader;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.i.nqn.xwk.ads.AdConfig;
import com.i.nqn.xwk.ads.AdGroup;
import com.i.nqn.xwk.ads.AdInfo;
import com.i.nqn.xwk.ads.AdKeys;
import com.pictrace.photo.editor.pro.R;

/**
 * The exit prompt with the exit ad: NativeAdLoader's preloaded ad when one is ready, else the
 * native slot's entries loaded here one after another. Exit (or back) closes it.
 */
public class TMExitActivity extends Activity implements View.OnClickListener {
    final String fbLoadedEvent = "exit_fb_loaded";
    final String admobLoadedEvent = "exit_admob_loaded";
    final String fbFailedEvent = "exit_fb_failed";
    final String admobFailedEvent = "exit_admob_failed";
    Context context;
    NativeAd fbNativeAd;
    /**
     * -1 so the first loadNextAd reads entry 0.
     */
    private int adIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exit_btn).setOnClickListener(this);
        if (!NativeAdLoader.isAdReady()) {
            loadNextAd();
        } else if (NativeAdLoader.getReadyState() == NativeAdLoader.FACEBOOK_AD) {
            fbNativeAd = NativeAdLoader.getFbAd();
            bindFacebookAd(fbNativeAd);
        } else {
            bindAdmobAd(this, NativeAdLoader.getAdMobAd());
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Loads the native slot's next entry; past the last one the prompt stays without an ad.
     */
    void loadNextAd() {
        // The config is read from AdCache on each call, so every attempt sees the current slot.
        AdConfig adConfig = AdCache.getInstance().getAd(AdIds.nativeAdId);
        AdGroup group = adConfig == null ? null : adConfig.getGroup(0);
        adIndex++;
        // A missing slot, an empty group or a finished walk returns quietly, leaving title and
        // body as the layout set them.
        if (group == null || adIndex >= group.getAdInfoCount()) {
            return;
        }
        AdInfo adInfo = group.getAdInfo(adIndex);
        // Case-insensitive platform match; any other platform moves straight to the next entry by
        // recursion.
        if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyFacebook)) {
            fbNativeAd = new NativeAd(context, adInfo.getAdId());
            // The callback gets this activity, and fbNativeAd keeps the ad being loaded.
            fbNativeAd.setAdListener(new NativeAdCallback(this));
            fbNativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        } else if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyAdMob)) {
            new AdLoader.Builder(context, adInfo.getAdId())
                    .forUnifiedNativeAd(new UnifiedAdLoadedListener(this))
                    .withAdListener(new AdMobListener(this))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else {
            loadNextAd();
        }
    }

    void bindFacebookAd(NativeAd ad) {
        bindText(ad.getAdvertiserName(), ad.getAdBodyText());
        // Registering the container lets the Facebook SDK handle clicks and impressions on it.
        ad.registerViewForInteraction(findViewById(R.id.ad_container), null, null);
    }

    void bindAdmobAd(Context context, UnifiedNativeAd ad) {
        bindText(ad.getHeadline(), ad.getBody());
    }

    private void bindText(String title, String body) {
        ((TextView) findViewById(R.id.ad_title)).setText(title);
        ((TextView) findViewById(R.id.ad_body)).setText(body);
    }
}
