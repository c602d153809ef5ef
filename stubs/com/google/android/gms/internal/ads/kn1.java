// Stand-in for the ads SDK's empty loader: loads nothing.
package com.google.android.gms.internal.ads;

public final class kn1<T> implements vn1 {
}
