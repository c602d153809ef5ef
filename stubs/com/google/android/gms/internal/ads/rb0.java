// Stand-in for the ads SDK's shared schedulers: a is the one the loaders use.
package com.google.android.gms.internal.ads;

public final class rb0 {
    public static final qb0 a = new qb0();
}
