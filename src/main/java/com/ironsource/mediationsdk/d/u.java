/*
 * Runnable that captures an N and a b_2 event; each run passes the event to a(event) on the N's
 * field b.
 */
package com.ironsource.mediationsdk.d;

class u
        implements Runnable {
    final N b;
    final com.ironsource.mediationsdk.logger.b_2 a;

    u(N outer, com.ironsource.mediationsdk.logger.b_2 event) {
        this.b = outer;
        this.a = event;
    }

    @Override
    public void run() {
        this.b.b.a(this.a);
    }
}
