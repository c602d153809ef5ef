// Stand-in for the ads SDK's ad request: m is the ad unit identifier.
package com.google.android.gms.internal.ads;

public final class up1 {
    public final String m;

    public up1(String m) {
        this.m = m;
    }
}
