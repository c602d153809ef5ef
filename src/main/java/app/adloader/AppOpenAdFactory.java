/*
 * Decides whether to build an app open ad loader and, if so, assembles it. createAppOpenAd reads
 * the settings info from AdRuntime's store, then checks values read through aq.d.c.a. A positive
 * x4 is required, and when g4 is true the info's j field must also be true. When both checks pass,
 * the iq1 supplies the parts, which are combined with a kn1 fallback and the rb0.a scheduler into
 * a cn1; otherwise a plain kn1 is returned.
 */
package app.adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.aq1;
import com.google.android.gms.internal.ads.cn1;
import com.google.android.gms.internal.ads.hq1;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.in1;
import com.google.android.gms.internal.ads.iq1;
import com.google.android.gms.internal.ads.kn1;
import com.google.android.gms.internal.ads.ln1;
import com.google.android.gms.internal.ads.lq1;
import com.google.android.gms.internal.ads.oa0;
import com.google.android.gms.internal.ads.qb0;
import com.google.android.gms.internal.ads.rb0;
import com.google.android.gms.internal.ads.up1;
import com.google.android.gms.internal.ads.vn1;
import com.google.android.gms.internal.ads.wp1;
import com.google.android.gms.internal.ads.wt;
import com.google.android.gms.internal.ads.xp1;
import com.google.android.gms.internal.ads.ym1;

import common.CachedEntry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import adruntime.AdRuntime;

import adsupport.AdSettingsStore;

public final class AppOpenAdFactory {

    public static CachedEntry sharedEntry;
    public static Field reflectedField;
    public static boolean fieldLookupDone;
    public static Method reflectedMethod;
    public static boolean methodLookupDone;

    /**
     * Creates the app open ad loader, or an empty one when the feature flags disable it.
     *
     * @param context The Context
     * @param request configuration for the ad to load
     * @param loaderFactory source of the loader components
     * @return the loader for the app open ad
     */
    public static vn1 createAppOpenAd(Context context, up1 request, iq1 loaderFactory) {
        oa0 inputAd;
        // h4 chooses between the store's getInfo() and reading store.info directly while holding
        // store.lock.
        if (aq.d.c.a(wt.h4).booleanValue()) {
            inputAd = AdRuntime.instance.settings.getStore().getInfo();
        } else {
            AdSettingsStore store = AdRuntime.instance.settings.getStore();
            synchronized (store.lock) {
                inputAd = store.info;
            }
        }
        // A missing info object counts as disabled, so a null from the store does not throw here.
        boolean enabled = inputAd != null && inputAd.j;
        if (aq.d.c.a(wt.x4).intValue() > 0) {
            // Example: x4 of 1 with g4 false builds the loader even when enabled is false; with g4
            // true, enabled must also be true.
            if (!aq.d.c.a(wt.g4).booleanValue() || enabled) {
                ym1 listenerHolder = new ym1<>();
                hq1 parts = loaderFactory.a(aq1.AppOpen, context, request, new ia(listenerHolder));
                kn1 fallback = new kn1<>();
                ln1 wrapped = new ln1<>(fallback);
                qb0 scheduler = rb0.a;
                wp1 component = parts.a;
                in1 loader = new in1<>(component, scheduler);
                lq1 tracker = parts.b;
                // The cast requires parts.a to be an xp1 at runtime; its b.m value becomes the cn1
                // identifier.
                String identifier = ((xp1) component).b.m;
                return new cn1<>(wrapped, loader, tracker, identifier, scheduler);
            }
        }
        return new kn1<>();
    }
}
