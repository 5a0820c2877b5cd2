// Stand-in for the Facebook Audience Network SDK (not rebuilt): no ad server can be reached here.
package com.facebook.ads;

public interface Ad {
}
