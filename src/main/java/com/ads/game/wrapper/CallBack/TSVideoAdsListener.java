/*
 * Declares five video-ad event callbacks, each handed an Android Context, for playback start,
 * playback finish, ready to play, error and no ad available.
 */
package com.ads.game.wrapper.CallBack;

import android.content.Context;

/**
 * 视频广告回调
 */
public interface TSVideoAdsListener {
    void onVideoAdsStart(Context context);    //开始播放视频广告
    void onVideoAdsFinish(Context context); //视频广告播放完成
    void onVideoAdsReady(Context context);     //视频广告加载完成，可以播放
    void onVideoAdsError(Context context);     //视频广告出错
    void onVideoAdsNotReady(Context context);  //视频广告不存在
}
