/*
 * Declares callback interface p with ten abstract methods named a to f, told apart by their
 * arguments. Each takes an M instance, and some also take a b_2 event, a long time, or both; four
 * of the overloads share the name a.
 */
package com.ironsource.mediationsdk.d;

public abstract interface p
{
  public abstract void a(com.ironsource.mediationsdk.M instance);
  
  public abstract void a(com.ironsource.mediationsdk.M instance, long time);
  
  public abstract void a(com.ironsource.mediationsdk.logger.b_2 event, com.ironsource.mediationsdk.M instance);
  
  public abstract void a(com.ironsource.mediationsdk.logger.b_2 event, com.ironsource.mediationsdk.M instance, long time);
  
  public abstract void b(com.ironsource.mediationsdk.M instance);
  
  public abstract void b(com.ironsource.mediationsdk.logger.b_2 event, com.ironsource.mediationsdk.M instance);
  
  public abstract void c(com.ironsource.mediationsdk.M instance);
  
  public abstract void d(com.ironsource.mediationsdk.M instance);
  
  public abstract void e(com.ironsource.mediationsdk.M instance);
  
  public abstract void f(com.ironsource.mediationsdk.M instance);
}
