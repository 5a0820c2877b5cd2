/*
 * Callback object implementing an IronSource listener interface for the game screen. Only the
 * no-argument a callback acts, and it calls IronSource.b. Every other callback is empty, including
 * both that receive an error object.
 */
package com.ads.gamewrapper;

import com.ironsource.mediationsdk.IronSource;

class IronSourceAdListener
implements com.ironsource.mediationsdk.d.o {
    final WebGameActivity webGameActivity;

    IronSourceAdListener(WebGameActivity webGameActivity) {
        this.webGameActivity = webGameActivity;
    }

    @Override
    public void a() {
        IronSource.b();
    }

    @Override
    public void a(com.ironsource.mediationsdk.logger.b_2 ironSourceError) {
    }

    @Override
    public void b() {
    }

    @Override
    public void b(com.ironsource.mediationsdk.logger.b_2 ironSourceError) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
