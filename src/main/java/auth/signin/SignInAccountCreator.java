package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import parcel.ParcelHelper;

/**
 * Rebuilds a GoogleSignInAccount from a parcel written as a sequence of header-tagged fields;
 * fields may come in any order and may be missing.
 */
public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read only up to this end position; checkEnd below compares the final position
        // with it.
        int end = ParcelHelper.readObjectEnd(parcel);
        // Any field absent from the parcel keeps null here, or 0 for the version and the long.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The switch keys on the low 16 bits of the header int, but each reader is passed the
            // full header.
            switch ((char) readInt) {
                case 1:
                    i = ParcelHelper.readInt(parcel, readInt);
                    break;
                case 2:
                    str = ParcelHelper.readString(parcel, readInt);
                    break;
                case 3:
                    str2 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 4:
                    str3 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 5:
                    str4 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 6:
                    uri = ParcelHelper.readParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 8:
                    j = ParcelHelper.readLong(parcel, readInt);
                    break;
                case 9:
                    str6 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 10: {
                    Parcelable.Creator<Scope> creator = Scope.CREATOR;
                    int size = ParcelHelper.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    // A zero-length field yields a null list rather than an empty one.
                    if (size == 0) {
                        arrayList = null;
                        break;
                    }
                    arrayList = parcel.createTypedArrayList(creator);
                    // Jumps to the field's declared end, so the next header is read from there
                    // whatever the list read consumed.
                    parcel.setDataPosition(dataPosition + size);
                    break;
                }
                case 11:
                    str7 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 12:
                    str8 = ParcelHelper.readString(parcel, readInt);
                    break;
                default:
                    // Unrecognised field numbers are skipped, so the loop keeps going when extra
                    // fields are present.
                    ParcelHelper.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.checkEnd(parcel, end);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
