// Stand-in for the IronSource mediation SDK (not rebuilt): no ad server can be reached here.
package com.ironsource.mediationsdk.d;

public interface X {
}
