// Stand-in for the mobile ads library's InterstitialAd. The real library is an AAR backed by an ad
// service that is not available here, so every load fails and no ad object is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import d.d.b.a.a.k;
import d.d.b.a.a.l;
import d.d.b.a.a.y.b_2;

/**
 * Only show and b are declared here; the library's InterstitialAd also declares getters such as
 * getAdUnitId.
 */
public abstract class InterstitialAd {

    /**
     * There is no ad network here, so the callback's failure a(l) runs at once, on the calling
     * thread; its loaded b(Object) is never called.
     */
    public static void load(Context context, String adUnitId, AdRequest request, b_2 callback) {
        callback.a(new l("No ad network is available, so no ad was loaded."));
    }

    public abstract void show(Activity activity);

    /**
     * Sets the full-screen content callback (the obfuscated name, which the callers use on this
     * type too).
     */
    public abstract void b(k callback);
}
