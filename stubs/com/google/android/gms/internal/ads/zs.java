// Stand-in for the ads SDK's request-settings parcel: holds the settings.
package com.google.android.gms.internal.ads;

import mobileads.RequestSettings;

public final class zs {
    public final RequestSettings settings;

    public zs(RequestSettings settings) {
        this.settings = settings;
    }
}
