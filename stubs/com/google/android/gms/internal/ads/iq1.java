// Stand-in for the ads SDK's source of loader parts for an ad format.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface iq1 {
    hq1 a(aq1 format, Context context, up1 request, ia listener);
}
