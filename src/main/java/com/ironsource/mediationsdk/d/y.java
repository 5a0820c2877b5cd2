/*
 * Runnable holding an N; each run calls onInterstitialAdClicked() on that N's field b.
 */
package com.ironsource.mediationsdk.d;

class y
        implements Runnable {
    final N a;

    y(N outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        this.a.b.onInterstitialAdClicked();
    }
}
