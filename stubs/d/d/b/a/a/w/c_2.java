// Stand-in for the mobile ads library's OnInitializationCompleteListener under its obfuscated name
// (the real library is an AAR whose ad service is not available here).
package d.d.b.a.a.w;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public abstract class c_2 implements OnInitializationCompleteListener {

    /** Initialisation finished. */
    public abstract void a(b_2 initializationStatus);

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        a((b_2) initializationStatus);
    }
}
