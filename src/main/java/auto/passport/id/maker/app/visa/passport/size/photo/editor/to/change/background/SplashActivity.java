/*
 * The ad load and a 2000 ms delay start together in onCreate. When the delay ends, the runnable
 * opens MainActivity, shows interstitialAd if it is set at that moment, and finishes the splash.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.editor.callbacks.SplashAdLoadCallback;

import d.d.b.a.a.e_2;
import d.d.b.a.a.y.a_2;

/**
 * First screen: shows the app name, loads an interstitial and after a short delay opens the main
 * screen, showing the ad on the way if one has loaded.
 */
public class SplashActivity extends Activity {
    /**
     * Set by SplashAdLoadCallback when an ad loads; it and SplashAdCallback clear it again.
     */
    public a_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        a_2.a(this, getString(R.string.ads_Interstitial), new e_2(new e_2.a_2()), new SplashAdLoadCallback(this));
        // The wait is fixed: an ad that loads after two seconds is never shown from here, and a
        // failed load never holds the app up.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // The ad is shown over the main screen only when one arrived in time.
                if (interstitialAd != null) {
                    // Shown from this activity before finish runs.
                    interstitialAd.d(SplashActivity.this);
                }
                finish();
            }
        }, 2000);
    }
}
