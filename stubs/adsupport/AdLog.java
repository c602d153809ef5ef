// Stand-in for the ads SDK's logger: errors go to Android's log.
package adsupport;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
