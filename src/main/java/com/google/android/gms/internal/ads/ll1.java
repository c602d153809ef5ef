/*
 * b() returns the n string from the wrapped hl1's a field and throws NullPointerException when it
 * is null.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements yf2 {
  public final hl1 a;

  public ll1(hl1 a) {
    this.a = a;
  }

  @Override
  public final Object b() {
    String n = this.a.a.n;
    java.util.Objects.requireNonNull(n);
    return n;
  }
}
