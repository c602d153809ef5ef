/*
 * W1 writes the status list into the Parcel obtained from i() and passes it with code 1 to f0 of
 * the base class. That base class is built on the IBinder and the initialization callback
 * descriptor.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class o00 extends pa implements q00 {
  public o00(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
  }

  @Override
  public final void W1(List<k00> statuses) {
    Parcel parcel = i();
    parcel.writeTypedList(statuses);
    f0(parcel, 1);
  }
}
