// Stand-in for the ads SDK's listener holder: empty.
package com.google.android.gms.internal.ads;

public final class ym1<T> {
}
