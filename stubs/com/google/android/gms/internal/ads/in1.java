// Stand-in for the ads SDK's component loader: keeps its component and scheduler.
package com.google.android.gms.internal.ads;

public final class in1<T> {
    public final wp1 a;
    public final qb0 b;

    public in1(wp1 a, qb0 b) {
        this.a = a;
        this.b = b;
    }
}
