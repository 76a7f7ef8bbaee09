package app.editor.callbacks;

import android.util.Log;

import d.d.b.a.a.a_2;
import d.d.b.a.a.k;

 /**
 * Callback for full-screen events of the crop screen's interstitial ad.
 *
 */
 public class CropAdCallback extends k {
    /**
     * Reached through owner so the ad is cleared on the crop activity that loaded it.
     */
    public final CropAdLoadCallback owner;

    public CropAdCallback(CropAdLoadCallback owner) {
        this.owner = owner;
    }

     @Override
    public void a() {
        // The ad is cleared so it is not shown a second time.
        owner.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 adError) {
        // The ad is cleared so it is not shown a second time.
        owner.activity.interstitialAd = null;
        Log.d("interstitialAd==>", "The ad failed to show.");
    }

    /**
     * Showing leaves interstitialAd set; only a and b clear it.
     */
    @Override
    public void c() {
        Log.d("interstitialAd==>", "The ad was shown.");
    }
}
