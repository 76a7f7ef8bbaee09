// Stand-in for the mobile ads library's InitializationStatus under its obfuscated name (the real
// library is an AAR whose ad service is not available here). MobileAds hands one to its listener.
package d.d.b.a.a.w;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class b_2 implements InitializationStatus {
}
