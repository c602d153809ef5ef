// Stand-in for the ads SDK's remote client that receives request settings.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface kr {
    void R0(zs settings) throws RemoteException;
}
