// Stand-in for the ads SDK's flag registry: aq.d.c.a(flag) gives the flag's current value.
package com.google.android.gms.internal.ads;

public final class aq {
    public static final aq d = new aq();
    public final Reader c = new Reader();

    public static final class Reader {
        public <T> T a(wt<T> flag) {
            return flag.value;
        }
    }
}
