/*
 * Runnable holding an N; each run calls a() on that N's field b.
 */
package com.ironsource.mediationsdk.d;

class t
        implements Runnable {
    final N a;

    t(N outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        this.a.b.a();
    }
}
