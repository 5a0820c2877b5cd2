/*
 * Runnable holding an N; each run calls d() on that N's field b.
 */
package com.ironsource.mediationsdk.d;

class w
        implements Runnable {
    final N a;

    w(N outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        this.a.b.d();
    }
}
