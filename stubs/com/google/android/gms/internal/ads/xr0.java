// Stand-in for the ads SDK's bundle part whose j() oo0.b() calls.
package com.google.android.gms.internal.ads;

public interface xr0 {
    void j();
}
