/*
 * Builds GoogleSignInAccount parcels by hand in a field-header layout and checks what
 * SignInAccountCreator reads from them. A header int holds the field id in its low 16 bits and the
 * size in its high 16 bits, or 0xFFFF there with the size in the next int. Fields may come in any
 * order, and unknown ones are stepped over. Strings that are absent stay null, and a size-0 scope
 * field gives null. An object whose stated size ends before its last field makes the read throw
 * IllegalStateException.
 */
package auth.signin;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInAccountCreatorTest {
    private final Parcel p = Parcel.obtain();

    // Long header form (0xFFFF, then the size); returns where the data starts.
    private int open(int id) {
        // The size starts as a placeholder 0, which close patches once the field's length is
        // known.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /**
     * Goes back to the size int four bytes before start, writes the byte count since start, then
     * returns to end so later writes append: start 8 and end 20 write 12 at position 4.
     */
    private void close(int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    private void string(int id, String s) {
        int f = open(id);
        p.writeString(s);
        close(f);
    }

    private GoogleSignInAccount read() {
        // Rewinds so the creator begins at the outer object's header.
        p.setDataPosition(0);
        return (GoogleSignInAccount) new SignInAccountCreator().createFromParcel(p);
    }

    @Test
    public void readsFieldsInAnyOrderSkippingUnknown() {
        Uri photo = Uri.parse("https://example.org/me.png");
        int obj = open(20293);
        string(12, "Last");
        // Field 1, four bytes, holding the versionCode 3 that is asserted below.
        p.writeInt(4 << 16 | 1); // short header form
        p.writeInt(3);
        int f = open(10);
        p.writeTypedList(Arrays.asList(new Scope("email"), new Scope("profile")));
        close(f);
        f = open(6);
        photo.writeToParcel(p, 0);
        close(f);
        // Field 99 is unknown, so the reader must skip its 8 bytes, the long that follows, to
        // reach field 8.
        p.writeInt(8 << 16 | 99); // unknown field
        p.writeLong(5);
        f = open(8);
        p.writeLong(1234L);
        close(f);
        string(2, "id-1");
        close(obj);
        GoogleSignInAccount a = read();
        assertEquals(3, a.versionCode);
        assertEquals("id-1", a.id);
        assertEquals(photo, a.photoUrl);
        assertEquals(1234L, a.expirationTimeSecs);
        assertEquals("Last", a.familyName);
        assertEquals(2, a.grantedScopes.size());
        assertEquals("profile", a.grantedScopes.get(1).scope);
        for (String s : new String[] {a.idToken, a.email, a.displayName, a.serverAuthCode, a.obfuscatedIdentifier,
                a.givenName}) assertNull(s);
    }

    @Test
    public void emptyScopeListIsNullAndWrongEndRejected() {
        int obj = open(20293);
        // A short-form header with id 10 and size 0, so no scope list follows.
        p.writeInt(10); // field 10, size 0
        close(obj);
        assertNull(read().grantedScopes);
        p.setDataPosition(0);
        // Overwrites the outer header so the object claims 4 bytes, while the string field written
        // next runs past that end.
        p.writeInt(4 << 16 | 20293); // object claims 4 bytes, its field is longer
        string(2, "too long");
        assertThrows(IllegalStateException.class, this::read);
    }
}
