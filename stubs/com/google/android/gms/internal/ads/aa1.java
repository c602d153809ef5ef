// Stand-in for one of the ads SDK's provided objects: a plain class.
package com.google.android.gms.internal.ads;

public class aa1 {
}
