// Stand-in for the ads SDK's app open ad loader: keeps its parts; loads nothing.
package com.google.android.gms.internal.ads;

public final class cn1<T> implements vn1 {
    public final ln1<T> wrapped;
    public final in1<T> loader;
    public final lq1 tracker;
    public final String identifier;
    public final qb0 scheduler;

    public cn1(ln1<T> wrapped, in1<T> loader, lq1 tracker, String identifier, qb0 scheduler) {
        this.wrapped = wrapped;
        this.loader = loader;
        this.tracker = tracker;
        this.identifier = identifier;
        this.scheduler = scheduler;
    }
}
