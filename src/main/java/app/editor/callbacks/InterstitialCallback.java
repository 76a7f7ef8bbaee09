package app.editor.callbacks;

import android.util.Log;

/**
 * a() and b() both drop the activity's ad reference. c() only logs.
 */
public class InterstitialCallback extends d.d.b.a.a.k {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialCallback(InterstitialLoadCallback p) {
        this.loadCallback = p;
    }

    @Override
    public void a() {
        this.loadCallback.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    @Override
    public void b(d.d.b.a.a.a_2 adError) {
        this.loadCallback.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
