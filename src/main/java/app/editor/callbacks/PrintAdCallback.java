/*
 * PrintAdLoadCallback.b attaches this object to the object it just stored; it reaches
 * PrintPhotoActivity through loader.activity.
 */
package app.editor.callbacks;

import android.util.Log;

import d.d.b.a.a.a_2;
import d.d.b.a.a.k;

/**
 * Both a() and b() null the loader's activity.interstitialAd, so that reference is not reused
 * afterwards; c() only logs.
 */
public class PrintAdCallback extends k {

    public final PrintAdLoadCallback loader;

    public PrintAdCallback(final PrintAdLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void a() {
        loader.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 error) {
        // The error argument is not read; only a fixed message is logged.
        loader.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
