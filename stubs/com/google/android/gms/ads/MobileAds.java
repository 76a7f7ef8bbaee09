// Stand-in for the mobile ads library's MobileAds. The real library is an AAR backed by an ad
// service that is not available here, so initialisation completes at once with nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import d.d.b.a.a.o;

public class MobileAds {

    /**
     * Reports completion straight away, on the calling thread.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The library calls the listener later, once its adapters have started, not straight away.
        listener.onInitializationComplete(new d.d.b.a.a.w.b_2());
    }

    /**
     * The configuration only tunes real ad requests; there are none here, so it is dropped.
     */
    public static void setRequestConfiguration(o configuration) {
    }
}
