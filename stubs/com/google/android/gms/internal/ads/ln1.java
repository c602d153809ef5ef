// Stand-in for the ads SDK's wrapping loader: keeps the loader it wraps.
package com.google.android.gms.internal.ads;

public final class ln1<T> {
    public final vn1 a;

    public ln1(vn1 a) {
        this.a = a;
    }
}
