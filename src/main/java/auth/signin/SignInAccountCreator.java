/*
 * Rebuilds a GoogleSignInAccount from a parcel written as a sequence of tagged fields ending at a
 * known position. The loop reads each field header, uses its low 16 bits to choose which account
 * value to fill, and passes the full header to the ParcelHelper readers. Unknown ids are skipped,
 * and fields that are absent keep null or 0. After the loop, checkEnd confirms that reading
 * stopped at the recorded end.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import parcel.ParcelHelper;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's fields stop, and the loop reads until it
        // reaches that position.
        int end = ParcelHelper.readObjectEnd(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0;
        int versionCode = 0;
        // Fields may arrive in any order. If an id appears twice, the later value replaces the
        // earlier one.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id.
            switch ((char) header) {
                case 1:
                    versionCode = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    id = ParcelHelper.readString(parcel, header);
                    break;
                case 3:
                    idToken = ParcelHelper.readString(parcel, header);
                    break;
                case 4:
                    email = ParcelHelper.readString(parcel, header);
                    break;
                case 5:
                    displayName = ParcelHelper.readString(parcel, header);
                    break;
                case 6:
                    photoUrl = ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelHelper.readString(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = ParcelHelper.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = ParcelHelper.readString(parcel, header);
                    break;
                case 10: {
                    Parcelable.Creator<Scope> creator = Scope.CREATOR;
                    // The size is the field's byte length. A size of 0 leaves the scope list null
                    // instead of an empty list.
                    int size = ParcelHelper.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        grantedScopes = null;
                        break;
                    }
                    grantedScopes = parcel.createTypedArrayList(creator);
                    // Jumping to the start plus the size puts the cursor exactly after this field,
                    // whatever createTypedArrayList consumed.
                    parcel.setDataPosition(dataPosition + size);
                    break;
                }
                case 11:
                    givenName = ParcelHelper.readString(parcel, header);
                    break;
                case 12:
                    familyName = ParcelHelper.readString(parcel, header);
                    break;
                default:
                    ParcelHelper.skipField(parcel, header);
                    break;
            }
        }
        // Reading must finish exactly at the recorded end.
        ParcelHelper.checkEnd(parcel, end);
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a GoogleSignInAccount array of the requested length, as Parcelable array
        // creation requires.
        return new GoogleSignInAccount[size];
    }
}
