/*
 * Loads one native ad for the start slot, trying the entries of its first group in order, Facebook
 * or AdMob by each entry's platform, and telling AdLoadFinishListener when the entries run out.
 * Loading begins in the constructor, so the finish listener can be called before the constructor
 * returns.
 */
package com.ads.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.Utils.AdIds;
import com.ads.Utils.StringDecoder;
import com.adsdk.Strategy.AdCache;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.i.nqn.xwk.ads.AdConfig;
import com.i.nqn.xwk.ads.AdGroup;
import com.i.nqn.xwk.ads.AdInfo;
import com.i.nqn.xwk.ads.AdKeys;
import com.pictrace.photo.editor.pro.R;

/**
 * 启动页广告View: walks the start slot's first group until an ad loads; the listeners fill the
 * views inflateAdLayout binds.
 */
public class TMSplashView extends FrameLayout {
    /**
     * Event keys from StringDecoder; decode returns its argument, so these equal "encodedData471",
     * "encodedData467" and "encodedData468".
     */
    final String failedEventKey = StringDecoder.decode(StringDecoder.encodedData471);
    final String loadedEventKey = StringDecoder.decode(StringDecoder.encodedData467);
    final String shownEventKey = StringDecoder.decode(StringDecoder.encodedData468);
    Context context;
    AdConfig adConfig;
    NativeAd fbNativeAd;
    NativeAdLayout fbNativeLayout;
    MediaView fbMediaView;
    MediaView fbIconView;
    com.google.android.gms.ads.formats.MediaView mediaView;
    ImageView mainImage;
    TextView sponsoredText, socialText, titleText, bodyText, ctaText;
    LinearLayout optionsContainer;
    FrameLayout adContainer;
    FrameLayout iconContainer;
    View adView;
    AdLoadFinishListener adLoadFinishListener;
    /**
     * Starts at -1 so the first showNextAd, run from the constructor, loads entry 0.
     */
    private int index = -1;

    public interface AdLoadFinishListener {
        void onLoadFinished();
    }

    public TMSplashView(Context context, AdLoadFinishListener listener) {
        super(context);
        this.context = context;
        adLoadFinishListener = listener;
        // Null when the settings had no start slot, which makes the first showNextAd finish at
        // once.
        adConfig = AdCache.getInstance().getAd(AdIds.startAdId);
        showNextAd();
    }

    /**
     * Loads the next entry; past the last one the listener is told that loading is over.
     */
    void showNextAd() {
        // Only group 0 is used; other groups of the slot are never tried.
        AdGroup group = adConfig == null ? null : adConfig.getGroup(0);
        index++;
        // With two entries, successive calls load index 0 and then 1, and the third sees index 2
        // and reports the end; a null config or group reports it on the first call.
        if (group == null || index >= group.getAdInfoCount()) {
            adLoadFinishListener.onLoadFinished();
            return;
        }
        AdInfo adInfo = group.getAdInfo(index);
        // Platform names match case-insensitively; an entry of any other platform is skipped by
        // calling showNextAd again, so unknown entries in a row recurse once each.
        if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyFacebook)) {
            fbNativeAd = new NativeAd(context, adInfo.getAdId());
            fbNativeAd.setAdListener(new SplashFacebookAdListener(this));
            fbNativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        } else if (adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyAdMob)) {
            new AdLoader.Builder(context, adInfo.getAdId())
                    .forUnifiedNativeAd(new SplashUnifiedAdLoadedListener(this, adInfo.getAdId()))
                    .withAdListener(new SplashAdMobListener(this))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else {
            showNextAd();
        }
    }

    /**
     * Inflates the ad layout and binds its views; facebook keeps its root as the Facebook
     * layout.
     */
    void inflateAdLayout(boolean facebook) {
        // Passing this as parent supplies layout params, while attachToRoot false leaves adding
        // adView to the caller.
        adView = LayoutInflater.from(context).inflate(R.layout.ad_splash, this, false);
        // With facebook true the layout's root must be a NativeAdLayout, or the cast throws.
        fbNativeLayout = facebook ? (NativeAdLayout) adView : null;
        optionsContainer = adView.findViewById(R.id.ad_options);
        iconContainer = adView.findViewById(R.id.ad_icon_container);
        adContainer = adView.findViewById(R.id.ad_container);
        fbIconView = adView.findViewById(R.id.ad_fb_icon);
        fbMediaView = adView.findViewById(R.id.ad_fb_media);
        mediaView = adView.findViewById(R.id.ad_media);
        mainImage = adView.findViewById(R.id.ad_main_image);
        titleText = adView.findViewById(R.id.ad_title);
        bodyText = adView.findViewById(R.id.ad_body);
        sponsoredText = adView.findViewById(R.id.ad_sponsored);
        socialText = adView.findViewById(R.id.ad_social);
        ctaText = adView.findViewById(R.id.ad_cta);
    }
}
