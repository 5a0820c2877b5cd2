package com.i.nqn.xwk.ads;

import org.json.JSONObject;

/**
 * One ad entry: platform, type and the platform's ad id (a url for a web entry).
 */
public class AdInfo {
    private final String platform;
    private final String adType;
    private final String adId;

    AdInfo(JSONObject json) {
        // Missing keys give empty strings, so callers can compare these fields without a null
        // check.
        platform = json.optString("platform");
        adType = json.optString("type");
        adId = json.optString("id");
    }

    public String getPlatform() {
        return platform;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }
}
