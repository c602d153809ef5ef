// Stand-in for the ads SDK's shared request state: lock b, remote client c (none here), settings f.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import mobileads.RequestSettings;

public final class ps {
    private static final ps INSTANCE = new ps();
    public final Object b = new Object();
    public kr c;
    public RequestSettings f = new RequestSettings(0, 0, new ArrayList<>());

    public static ps b() {
        return INSTANCE;
    }
}
