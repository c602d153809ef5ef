// Stand-in for the ads SDK's listener wrapper: keeps the listener holder.
package com.google.android.gms.internal.ads;

public final class ia {
    public final ym1<?> a;

    public ia(ym1<?> a) {
        this.a = a;
    }
}
