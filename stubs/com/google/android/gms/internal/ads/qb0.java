// Stand-in for the ads SDK's task scheduler: a plain class.
package com.google.android.gms.internal.ads;

public class qb0 {
}
