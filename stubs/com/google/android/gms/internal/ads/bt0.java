// Stand-in for one of the ads SDK's bundle parts: a plain class.
package com.google.android.gms.internal.ads;

public class bt0 {
}
