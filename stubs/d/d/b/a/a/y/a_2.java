// Stand-in for the mobile ads library's InterstitialAd under its obfuscated name. The real library
// is an AAR backed by an ad service that is not available here: every load fails, so no instance
// is ever made and the members below only exist for the callers' types.
package d.d.b.a.a.y;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import d.d.b.a.a.e_2;

public abstract class a_2 extends InterstitialAd {

    /** Load: the same as InterstitialAd.load, so the callback's failure runs at once. */
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        load(context, adUnitId, request, callback);
    }

    /** Show. */
    public void d(Activity activity) {
        show(activity);
    }
}
