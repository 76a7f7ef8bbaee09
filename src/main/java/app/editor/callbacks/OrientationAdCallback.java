/*
 * OrientationAdLoadCallback.b attaches this object right after storing the reference; it reaches
 * OrientationActivity through the loader's activity field.
 */
package app.editor.callbacks;

import android.util.Log;

/**
 * a() and b() both drop the activity's ad reference. c() only logs.
 */
public class OrientationAdCallback extends d.d.b.a.a.k {
    public final OrientationAdLoadCallback loadCallback;

    public OrientationAdCallback(OrientationAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        this.loadCallback.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    @Override
    public void b(d.d.b.a.a.a_2 adError) {
        // The adError argument is not read; only a fixed message is logged.
        this.loadCallback.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
