// Stand-in for the ads SDK's initialisation: reports one event to the listener; nothing is contacted.
package mobileads;

import android.content.Context;

import ads.AdEvent;
import ads.AdListener;

public final class AdsInitializer {
    public static void initialize(Context context, AdListener listener) {
        listener.onAdEvent(new AdEvent());
    }
}
