// Stand-in for the mobile ads library's ad request under its obfuscated name (the real library is
// an AAR whose ad service is not available here). It is the same request as AdRequest.
package d.d.b.a.a;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {

    public e_2(a_2 builder) {
    }

    /**
     * The request builder; it holds nothing, as the stand-in ad service never fills.
     */
    public static class a_2 {
    }
}
