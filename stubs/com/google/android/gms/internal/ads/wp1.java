// Stand-in for the ads SDK's loader component: a plain base class.
package com.google.android.gms.internal.ads;

public class wp1 {
}
