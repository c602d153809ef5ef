// Stand-in for the ads SDK's request-bound loader component: keeps the request in b.
package com.google.android.gms.internal.ads;

public class xp1 extends wp1 {
    public final up1 b;

    public xp1(up1 b) {
        this.b = b;
    }
}
