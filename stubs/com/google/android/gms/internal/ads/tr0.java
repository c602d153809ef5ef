// Stand-in for the ads SDK's event dispatcher part: P0 takes a callback.
package com.google.android.gms.internal.ads;

import callbacks.IndexedCallback;

public interface tr0 {
    void P0(IndexedCallback callback);
}
