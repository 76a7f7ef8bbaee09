/*
 * Handles the load result for PrintPhotoActivity: a logs the error's b field and clears
 * activity.interstitialAd, and b casts and stores the loaded object, then attaches a
 * PrintAdCallback built with this loader.
 */
package app.editor.callbacks;

import android.util.Log;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.PrintPhotoActivity;

import d.d.b.a.a.l;
import d.d.b.a.a.y.a_2;
import d.d.b.a.a.y.b_2;

public class PrintAdLoadCallback extends b_2 {

    public final PrintPhotoActivity activity;

    public PrintAdLoadCallback(final PrintPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l loadAdError) {
        Log.i("interstitialAd==>", loadAdError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        // Any object other than an a_2 makes this cast throw ClassCastException.
        a_2 interstitialAd = (a_2) loadedAd;
        activity.interstitialAd = interstitialAd;
        Log.i("interstitialAd==>", "onAdLoaded");
        // The reference is stored first, so the callback can later null activity.interstitialAd.
        interstitialAd.b(new PrintAdCallback(this));
    }
}
