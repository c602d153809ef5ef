// Stand-in for the sign-in SDK's account: keeps the 12 values its parcel holds.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Unlike the SDK's account, this stub is not Parcelable and has public fields instead of getters
 * such as getEmail().
 */
public class GoogleSignInAccount {
    public final int versionCode;
    public final String id, idToken, email, displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTimeSecs;
    public final String obfuscatedIdentifier;
    public final ArrayList<Scope> grantedScopes;
    public final String givenName, familyName;

    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName,
            Uri photoUrl, String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier,
            ArrayList<Scope> grantedScopes, String givenName, String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }
}
