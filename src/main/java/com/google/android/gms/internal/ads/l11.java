/*
 * b() returns a new j11 when a is 0, an aa1 when a is 1, and an mp1 for any other value.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements yf2 {
  public final int a;

  public l11(int a) {
    this.a = a;
  }

  @Override
  public final Object b() {
    switch (this.a) {
      case 0:
        return new j11();
      case 1:
        return new aa1();
      default:
        return new mp1();
    }
  }
}
