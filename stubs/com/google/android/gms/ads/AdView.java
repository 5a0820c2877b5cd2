// Stand-in for the Google Mobile Ads SDK (not rebuilt): no ad server can be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This stub checks neither the size nor the unit ID; the real view throws if either is
        // unset.
        LoadFailure.report(listener);
    }

    public void destroy() {
    }
}
