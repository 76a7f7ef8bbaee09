/*
 * Receives the result of loading an interstitial for SaveImageActivity. A failure is logged and
 * leaves the activity's interstitialAd null; a success stores the ad there and registers a
 * SaveAdCallback built from this loader.
 */
package app.editor.callbacks;

import android.util.Log;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.SaveImageActivity;

import d.d.b.a.a.l;
import d.d.b.a.a.y.a_2;
import d.d.b.a.a.y.b_2;

public class SaveAdLoadCallback extends b_2 {

    public final SaveImageActivity activity;

    public SaveAdLoadCallback(final SaveImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l loadAdError) {
        Log.i("interstitialAd==>", loadAdError.b);
        // Cleared so that a failed load never leaves an earlier ad in place.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        // The cast throws ClassCastException when the loaded object is not an a_2.
        a_2 interstitialAd = (a_2) loadedAd;
        activity.interstitialAd = interstitialAd;
        Log.i("interstitialAd==>", "onAdLoaded");
        // Stored before registering, so SaveAdCallback can null activity.interstitialAd later.
        interstitialAd.b(new SaveAdCallback(this));
    }
}
