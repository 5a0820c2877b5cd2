/*
 * Declares q, an empty interface with no methods to implement.
 */
package com.ironsource.mediationsdk.d;

public abstract interface q {}
