/*
 * Registered by SaveAdLoadCallback on the ad it stored. Through loader it reaches that same
 * SaveImageActivity, and every event is logged under one tag so the save screen's ad events can be
 * followed together.
 */
package app.editor.callbacks;

import android.util.Log;

import d.d.b.a.a.a_2;
import d.d.b.a.a.k;

/**
 * a() and b() both null activity.interstitialAd on the SaveAdLoadCallback's activity, while c()
 * only logs.
 */
public class SaveAdCallback extends k {

    public final SaveAdLoadCallback loader;

    public SaveAdCallback(final SaveAdLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void a() {
        loader.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 error) {
        loader.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
