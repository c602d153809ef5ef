// Stand-in for the ads SDK's module holding the ad info; a.n is the string ll1 provides.
package com.google.android.gms.internal.ads;

public class hl1 {
    public final Info a = new Info();

    public static class Info {
        public String n;
    }
}
