// Stand-in for the ads SDK's settings store: info is guarded by lock.
package adsupport;

import com.google.android.gms.internal.ads.oa0;

public final class AdSettingsStore {
    public final Object lock = new Object();
    public oa0 info;

    public oa0 getInfo() {
        synchronized (lock) {
            return info;
        }
    }
}
