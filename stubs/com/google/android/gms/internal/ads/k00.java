// Stand-in for the ads SDK's adapter status: a Parcelable holding the adapter's name.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class k00 implements Parcelable {
    public static final Parcelable.Creator<k00> CREATOR = new Parcelable.Creator<k00>() {
        @Override
        public k00 createFromParcel(Parcel in) {
            return new k00(in.readString());
        }

        @Override
        public k00[] newArray(int size) {
            return new k00[size];
        }
    };

    public final String name;

    public k00(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
