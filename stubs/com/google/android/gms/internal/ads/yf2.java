// Stand-in for the ads SDK's provider interface: b() gives a value.
package com.google.android.gms.internal.ads;

public interface yf2 {
    Object b();
}
