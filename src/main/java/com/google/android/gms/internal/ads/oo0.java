/*
 * Holds eight components copied from a no0 bundle. a() hands c a new IndexedCallback built with 4
 * and null; b() calls d.j() and then passes this object to h.n0.
 */
package com.google.android.gms.internal.ads;

import callbacks.IndexedCallback;

public class oo0 {

    public final ap1 a;
    public final to1 b;
    public final tr0 c;
    public final xr0 d;
    public final rn1 e;
    public final zq0 f;
    public final bt0 g;
    public final as0 h;

    public oo0(no0 bundle) {
        a = bundle.a;
        b = bundle.b;
        c = bundle.c;
        d = bundle.d;
        e = bundle.e;
        f = bundle.f;
        g = bundle.g;
        h = bundle.h;
    }

    public void a() {
        c.P0(new IndexedCallback(4, null));
    }

    public void b() {
        d.j();
        h.n0(this);
    }
}
