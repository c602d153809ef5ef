// Stand-in for the ads SDK's ad settings info: j says whether app open ads are enabled.
package com.google.android.gms.internal.ads;

public class oa0 {
    public boolean j;
}
