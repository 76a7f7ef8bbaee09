/*
 * Handles the load result for OrientationActivity: b stores the object on the activity and
 * attaches an OrientationAdCallback, and a logs the error's b field and clears the reference. The
 * activity field is public so that the attached callback can reach it.
 */
package app.editor.callbacks;

import android.util.Log;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.OrientationActivity;

public class OrientationAdLoadCallback extends d.d.b.a.a.y.b_2 {
    public final OrientationActivity activity;

    public OrientationAdLoadCallback(OrientationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(Object interstitialAd) {
        // The argument must be this cast type, or a ClassCastException is thrown. The show
        // callbacks are attached right after loading.
        activity.interstitialAd = (d.d.b.a.a.y.a_2) interstitialAd;
        Log.i("interstitialAd==>", "onAdLoaded");
        // The new callback receives this loader, through which it later clears the same activity
        // field.
        activity.interstitialAd.b(new OrientationAdCallback(this));
    }

    @Override
    public void a(d.d.b.a.a.l loadAdError) {
        // On failure, loadAdError.b is logged and any earlier reference is cleared.
        Log.i("interstitialAd==>", loadAdError.b);
        activity.interstitialAd = null;
    }
}
