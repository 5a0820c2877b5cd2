/*
 * Runnable holding an N; each run calls c() on that N's field b.
 */
package com.ironsource.mediationsdk.d;

class v
        implements Runnable {
    final N a;

    v(N outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        this.a.b.c();
    }
}
