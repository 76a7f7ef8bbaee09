/*
 * Receives the result of an ad load and records it in SplashActivity.interstitialAd. a(l) logs the
 * argument's b field and nulls the field. b(Object) casts the argument, stores it and gives it a
 * SplashAdCallback.
 */
package app.editor.callbacks;

import android.util.Log;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.SplashActivity;

import d.d.b.a.a.l;
import d.d.b.a.a.y.a_2;
import d.d.b.a.a.y.b_2;

public class SplashAdLoadCallback extends b_2 {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(l loadAdError) {
        Log.i("interstitialAd==>", loadAdError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (a_2)ad;
        Log.i("interstitialAd==>", "onAdLoaded");
        // The SplashAdCallback methods a and b reach back through this object's activity field and
        // null interstitialAd again.
        activity.interstitialAd.b(new SplashAdCallback(this));
    }
}
