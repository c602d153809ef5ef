// Stand-in for the ads SDK's banner view: a plain View in the layout that keeps its request; no ad is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import mobileads.AdLoadRequest;

public class AdView extends View {
    public AdLoadRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadRequest(AdLoadRequest request) {
        this.request = request;
    }
}
