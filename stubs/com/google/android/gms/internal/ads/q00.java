// Stand-in for the ads SDK's initialization callback interface.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface q00 {
    void W1(List<k00> statuses);
}
