// Stand-in for the mobile ads library's interstitial load callback under its obfuscated name (the
// real library is an AAR whose ad service is not available here).
package d.d.b.a.a.y;

import d.d.b.a.a.l;

public abstract class b_2 {

    /** The load failed. */
    public abstract void a(l loadAdError);

    /** The ad loaded; the argument is the y.a_2 interstitial. */
    public abstract void b(Object interstitialAd);
}
