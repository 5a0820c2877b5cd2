/*
 * Shows one banner ad inside an inflated frame, taken from the cached config for the banner slot.
 * Each loadBanner call steps to the next ad entry of group 0 and builds a Facebook or AdMob view
 * for that entry's platform, passing this view to the ad's listener. If no config is cached yet,
 * it posts a delayed message to BannerRefreshHandler. onPause, onResume and onDestroy only toggle
 * mIsPaused and tear down the ad views, so a paused view still clears its old ad but loads nothing
 * new.
 */
package com.ads.Views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.adsdk.Strategy.AdCache;
import com.ads.Utils.AdIds;
import com.ads.Utils.AdSdkManager;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.TSResourceUtil;
import com.i.nqn.xwk.ads.AdConfig;
import com.i.nqn.xwk.ads.AdGroup;
import com.i.nqn.xwk.ads.AdInfo;
import com.i.nqn.xwk.ads.AdKeys;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * 横幅广告View
 */
public class TMBannerAdView extends FrameLayout {
	Context mContext;

	FrameLayout m_AdFrameLayout;
	/**
	 * 当前广告数据
	 */
	private AdConfig mAdBean;
	private boolean mIsPaused = false;
	
	/**
	 * This index is never changed in this class, so only the first group is used.
	 */
	private int mGroupIndex = 0;
	/**
	 * Starts at -1 because loadBanner increments it before reading, so the first call shows entry
	 * 0. Once it passes the group's count, every further call returns without loading.
	 */
	private int mAdInfoIndex = -1;

	Handler handler = new BannerRefreshHandler(this);

	public TMBannerAdView(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	public TMBannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(TSResourceUtil.getLayout(mContext,
				StringDecoder.decode(StringDecoder.encodedBannerLayout)), null);

		FrameLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);

        m_AdFrameLayout = (FrameLayout) view.findViewById(TSResourceUtil.getId(mContext,
				StringDecoder.decode(StringDecoder.encodedBannerFrameId)));
        setVisibility(View.VISIBLE);
		// The banner starts loading and the placement is tracked before the inflated view is added
		// to this layout.
		loadBanner();
		AdSdkManager.trackPlacement(mContext, "banner");
		addView(view);
	}

	/**
	 * 从广告缓存中拿到当前要加载的广告实体对象并加载
	 */
	final void loadBanner() {
		// Old ad views are destroyed before the pause check, so a paused call still removes the
		// current ad.
		if(mFbAdView != null){
			mFbAdView.destroy();
			mFbAdView = null;
		}
		if(mAdmobAdView != null){
			mAdmobAdView.destroy();
			mAdmobAdView = null;
		}
		if(mIsPaused){
			return;
		}
		m_AdFrameLayout.removeAllViews();
		mAdBean = AdCache.getInstance().getAd(
				AdIds.bannerSlot);
		if(mAdBean == null) {
			// With no cached config, message 0 is sent after 10000 ms, and the frame has already
			// been emptied.
			handler.sendEmptyMessageDelayed(0, 10000);
			return;
		}
		
		// An out-of-range group index means nothing is loaded and no retry is posted.
		if(mGroupIndex < 0 || mGroupIndex >= mAdBean.getIndexCount()){
			return;
		}

		AdGroup adItem = mAdBean.getGroup(mGroupIndex);
		mAdInfoIndex++;
		if(mAdInfoIndex < 0 || mAdInfoIndex >= adItem.getAdInfoCount()){
			return;
		}
		AdInfo adInfo = adItem.getAdInfo(mAdInfoIndex);
		// Platform keys are compared case-insensitively. keyOther and unknown platforms load
		// nothing.
		if(adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyFacebook)){
			loadFbBanner(adInfo.getAdId());
		} else if(adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyAdMob)){
			loadAdmobBanner(adInfo.getAdId());
		} else if(adInfo.getPlatform().equalsIgnoreCase(AdKeys.keyOther)){
		}
	}
	
	public void onPause() {
		mIsPaused = true;
	}

	public void onResume() {
		mIsPaused = false;
	}

	public void onDestroy() {
		if(mFbAdView != null){
			mFbAdView.destroy();
			mFbAdView = null;
		}
		if(mAdmobAdView != null){
			mAdmobAdView.destroy();
			mAdmobAdView = null;
		}
		// Marking the view paused makes any later loadBanner call return before loading anything.
		mIsPaused = true;
	}

	com.facebook.ads.AdView mFbAdView;
	private void loadFbBanner(String adId) {
		mFbAdView = new com.facebook.ads.AdView(mContext, adId, AdSize.BANNER_HEIGHT_50);
        mFbAdView.setAdListener(new FbBannerAdListener(this));
		AdSdkManager.trackLoad(StringDecoder.decode(StringDecoder.encodedFbBannerLog) + adId);
        mFbAdView.loadAd();
	}

	AdView mAdmobAdView;
	private void loadAdmobBanner(String adId) {
		mAdmobAdView = new AdView(mContext);
		mAdmobAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		mAdmobAdView.setAdUnitId(adId);
		mAdmobAdView.setAdListener(new AdmobBannerAdListener(this));
		AdSdkManager.trackLoad(StringDecoder.decode(StringDecoder.encodedAdmobBannerLog) + adId);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdmobAdView.loadAd(adRequest);

	}
}
