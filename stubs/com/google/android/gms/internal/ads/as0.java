// Stand-in for the ads SDK's bundle part whose n0 is handed the calling oo0.
package com.google.android.gms.internal.ads;

public interface as0 {
    void n0(oo0 caller);
}
