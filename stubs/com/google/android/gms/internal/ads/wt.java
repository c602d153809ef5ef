// Stand-in for the ads SDK's feature flags: each starts at its default and can be set.
package com.google.android.gms.internal.ads;

public final class wt<T> {
    public static final wt<Boolean> h4 = new wt<>(true);
    public static final wt<Integer> x4 = new wt<>(1);
    public static final wt<Boolean> g4 = new wt<>(false);

    public T value;

    public wt(T value) {
        this.value = value;
    }
}
