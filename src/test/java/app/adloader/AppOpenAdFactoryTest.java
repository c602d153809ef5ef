/*
 * Tests AppOpenAdFactory.createAppOpenAd against combinations of the three wt values and the ad
 * settings store's info. Each case checks whether the result is a cn1 loader carrying the
 * request's identifier and rb0.a as its scheduler, or a kn1. The create helper writes every value
 * and the store's info before each call, so a call sees only the state set just before it.
 */
package app.adloader;

import static org.junit.Assert.*;

import adruntime.AdRuntime;
import com.google.android.gms.internal.ads.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdFactoryTest {
    private final up1 request = new up1("unit-7");
    /**
     * The factory asserts that it is asked for the AppOpen format with the application context,
     * then wraps the request in an xp1 inside an hq1.
     */
    private final iq1 factory = (format, context, req, listener) -> {
        assertSame(aq1.AppOpen, format);
        assertSame(RuntimeEnvironment.getApplication(), context);
        return new hq1(new xp1(req), new lq1());
    };

    private vn1 create(boolean h4, int x4, boolean g4, Boolean enabled, iq1 f) {
        wt.h4.value = h4;
        wt.x4.value = x4;
        wt.g4.value = g4;
        // A null enabled leaves the store's info null; otherwise a fresh oa0 carries the flag in
        // j.
        oa0 info = enabled == null ? null : new oa0();
        if (info != null) info.j = enabled;
        AdRuntime.instance.settings.getStore().info = info;
        return AppOpenAdFactory.createAppOpenAd(RuntimeEnvironment.getApplication(), request, f);
    }

    @Test
    public void buildsLoaderWhenFlagsAllow() {
        // g4 off builds it even without info; g4 on needs enabled info (store read both ways).
        for (vn1 v : new vn1[] {create(true, 1, false, null, factory), create(false, 3, true, true, factory)}) {
            cn1<?> loader = (cn1<?>) v;
            assertEquals("unit-7", loader.identifier);
            assertSame(rb0.a, loader.scheduler);
        }
        // The call throws ClassCastException when the factory's hq1 holds a wp1 rather than an
        // xp1.
        assertThrows(ClassCastException.class,
                () -> create(true, 1, false, null, (a, b, c, d) -> new hq1(new wp1(), new lq1())));
    }

    @Test
    public void emptyLoaderWhenFlagsForbid() {
        // An x4 of 0 gives kn1 even with enabled info; with g4 on, info must be present and true.
        assertTrue(create(true, 0, false, true, factory) instanceof kn1);
        assertTrue(create(true, 1, true, null, factory) instanceof kn1);
        assertTrue(create(false, 1, true, false, factory) instanceof kn1);
    }
}
