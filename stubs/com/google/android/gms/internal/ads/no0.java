// Stand-in for the ads SDK's component bundle that oo0 copies its parts from.
package com.google.android.gms.internal.ads;

public class no0 {
    public ap1 a;
    public to1 b;
    public tr0 c;
    public xr0 d;
    public rn1 e;
    public zq0 f;
    public bt0 g;
    public as0 h;
}
