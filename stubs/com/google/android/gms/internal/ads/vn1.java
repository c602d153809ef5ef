// Stand-in for the ads SDK's ad loader type.
package com.google.android.gms.internal.ads;

public interface vn1 {
}
