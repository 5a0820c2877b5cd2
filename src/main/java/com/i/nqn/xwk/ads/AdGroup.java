/*
 * Builds a named group from JSON, turning each element of its "ads" array into an AdInfo in array
 * order.
 */
package com.i.nqn.xwk.ads;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of ad entries, tried in order.
 */
public class AdGroup {
    private final String name;
    private final List<AdInfo> adInfos = new ArrayList<AdInfo>();

    AdGroup(JSONObject json) {
        name = json.optString("name");
        JSONArray ads = json.optJSONArray("ads");
        // A missing "ads" array gives an empty group with a count of 0.
        for (int i = 0; ads != null && i < ads.length(); i++) {
            adInfos.add(new AdInfo(ads.optJSONObject(i)));
        }
    }

    public String getName() {
        return name;
    }

    public int getAdInfoCount() {
        return adInfos.size();
    }

    public AdInfo getAdInfo(int index) {
        // Unlike AdConfig.getGroup, an out-of-range index throws here instead of returning null.
        return adInfos.get(index);
    }
}
