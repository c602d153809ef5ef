// Stand-in for the ads SDK's load tracker: a plain class.
package com.google.android.gms.internal.ads;

public class lq1 {
}
