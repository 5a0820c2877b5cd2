// Stand-in for the IronSource mediation SDK (not rebuilt): no ad server can be reached here.
package com.ironsource.mediationsdk.d;

import com.ironsource.mediationsdk.logger.b_2;

/**
 * The interstitial listener: a() ready, a(error) load failed, b() opened, b(error) show failed,
 * c() closed, d() shown.
 */
public interface o {
    void a();

    void a(b_2 error);

    void b();

    void b(b_2 error);

    void c();

    void d();

    void onInterstitialAdClicked();
}
