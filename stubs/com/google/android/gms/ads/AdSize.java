// Stand-in for the Google Mobile Ads SDK (not rebuilt): no ad server can be reached here.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
