// Stand-in for the sign-in SDK's account: keeps the 12 values (named by their parcel field numbers).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInAccount {
    public final int version;
    public final String s2, s3, s4, s5;
    public final Uri uri;
    public final String s7;
    public final long time;
    public final String s9;
    public final ArrayList<Scope> scopes;
    public final String s11, s12;

    public GoogleSignInAccount(int version, String s2, String s3, String s4, String s5, Uri uri, String s7,
            long time, String s9, ArrayList<Scope> scopes, String s11, String s12) {
        this.version = version;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.s5 = s5;
        this.uri = uri;
        this.s7 = s7;
        this.time = time;
        this.s9 = s9;
        this.scopes = scopes;
        this.s11 = s11;
        this.s12 = s12;
    }
}
