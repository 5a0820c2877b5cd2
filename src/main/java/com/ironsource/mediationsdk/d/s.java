/*
 * Interface s adds no methods; it only joins six parent interfaces.
 */
package com.ironsource.mediationsdk.d;

public  interface s extends e, X, n, P, com.ironsource.mediationsdk.logger.e, S {}
