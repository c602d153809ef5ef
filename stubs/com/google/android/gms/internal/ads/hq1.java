// Stand-in for the ads SDK's loader parts: a component and a tracker.
package com.google.android.gms.internal.ads;

public final class hq1 {
    public final wp1 a;
    public final lq1 b;

    public hq1(wp1 a, lq1 b) {
        this.a = a;
        this.b = b;
    }
}
