/*
 * Receives ad events as an ad listener and writes each one to the Android debug log under the
 * "*****" tag.
 */
package app.invaders;

import android.util.Log;

import com.raltalia.avi.AndroidLauncher;

import ads.AdEvent;
import ads.AdListener;

public final class AdEventLogger implements AdListener {
    @Override
    public final void onAdEvent(AdEvent adEvent) {
        int i = AndroidLauncher.INITIAL_VALUE;
        Log.d("*****", "MobileAds " + adEvent);
    }
}
