/*
 * Runnable that captures an N and a b_2 event; each run passes the event to b(event) on the N's
 * field b.
 */
package com.ironsource.mediationsdk.d;

class x
        implements Runnable {
    final N b;
    final com.ironsource.mediationsdk.logger.b_2 a;

    x(N outer, com.ironsource.mediationsdk.logger.b_2 event) {
        this.b = outer;
        this.a = event;
    }

    @Override
    public void run() {
        this.b.b.b(this.a);
    }
}
