package com.ironsource.mediationsdk.d;

public abstract interface r
{
  public abstract void a();
  
  public abstract void a(com.ironsource.mediationsdk.logger.b_2 event);
  
  public abstract void b();
  
  public abstract void b(com.ironsource.mediationsdk.logger.b_2 event);
  
  public abstract void c();
  
  public abstract void d();
  
  public abstract void d(com.ironsource.mediationsdk.logger.b_2 event);
  
  public abstract void f();
  
  public abstract void onInterstitialAdClicked();
  
  public abstract void onInterstitialInitSuccess();
}
