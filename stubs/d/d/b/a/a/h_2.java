// Stand-in for the mobile ads library's banner view under its obfuscated name. The real library is
// an AAR backed by an ad service that is not available here, so this banner never fills: it stays
// gone and takes no room in its container.
package d.d.b.a.a;

import android.content.Context;
import android.view.View;

public class h_2 extends View {

    public h_2(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    /**
     * No ad ever loads, so the listener is never told anything.
     */
    public void setAdListener(d.d.b.a.a.q.a_2 listener) {
    }

    /** Load: there is no ad network, so nothing happens. */
    public void b(e_2 request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
