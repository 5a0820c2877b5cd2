// Stand-in for the Facebook Audience Network SDK (not rebuilt): no ad server can be reached here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This stub always fails; the real view requests an ad from the server.
        LoadFailure.report(this, listener);
    }

    public void destroy() {
    }
}
