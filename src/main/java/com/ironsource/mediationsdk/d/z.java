/*
 * Runnable holding an N; each run calls b() on that N's field b.
 */
package com.ironsource.mediationsdk.d;

class z
        implements Runnable {
    final N a;

    z(N outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        this.a.b.b();
    }
}
