/*
 * Checks four ads-internal pieces. l11's b builds a new object each call, with its type chosen by
 * the constructor int, and ll1's b reads h.a.n afresh on every call. o00's W1 writes k00 statuses
 * as a typed list into a Binder transaction, read back by the local Receiver. oo0 forwards its
 * calls to the no0 fields it captured at construction.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import callbacks.IndexedCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProvidersAndBinderTest {
    @Test
    public void l11GivesNewObjectOfItsKind() {
        assertTrue(new l11(0).b() instanceof j11);
        assertTrue(new l11(1).b() instanceof aa1);
        assertTrue(new l11(5).b() instanceof mp1);
        l11 p = new l11(0);
        assertNotSame(p.b(), p.b());
    }

    @Test
    public void ll1ReadsStringEachCallAndFailsOnNull() {
        hl1 h = new hl1();
        ll1 p = new ll1(h);
        h.a.n = "a";
        assertEquals("a", p.b());
        h.a.n = "b";
        assertEquals("b", p.b());
        h.a.n = null;
        assertThrows(NullPointerException.class, p::b);
    }

    /**
     * Records the transaction code and the status names; enforceInterface throws SecurityException
     * on a descriptor mismatch before any name is added.
     */
    static class Receiver extends Binder {
        final String descriptor;
        final List<String> names = new ArrayList<>();
        int code;

        Receiver(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(descriptor);
            this.code = code;
            for (k00 s : data.createTypedArrayList(k00.CREATOR)) names.add(s.name);
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void o00DeliversStatusesOverBinder() {
        Receiver r = new Receiver("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        new o00(r).W1(Arrays.asList(new k00("a"), new k00("b")));
        assertEquals(1, r.code);
        assertEquals(Arrays.asList("a", "b"), r.names);
        Receiver other = new Receiver("other.Interface");
        // The mismatched descriptor fails before the list is read, so other.names stays empty.
        assertThrows(SecurityException.class, () -> new o00(other).W1(new ArrayList<>()));
        assertTrue(other.names.isEmpty());
    }

    @Test
    public void oo0PassesCallsToBundleParts() {
        List<Object> calls = new ArrayList<>();
        no0 bundle = new no0();
        bundle.c = calls::add;
        bundle.d = () -> calls.add("j");
        bundle.h = calls::add;
        oo0 o = new oo0(bundle);
        // o.b still adds "j" after this, so oo0 must hold the lambda it saw when built, not read
        // bundle.d later.
        bundle.d = null; // copied at construction
        o.a();
        o.b();
        // Call order fixes the list: o.a gives c an IndexedCallback with index 4 and a null value,
        // o.b runs d, then h receives o itself.
        IndexedCallback cb = (IndexedCallback) calls.get(0);
        assertEquals(4, cb.index);
        assertNull(cb.value);
        assertEquals(Arrays.asList(cb, "j", o), calls);
    }
}
