// Stand-in for the mobile ads library's banner size under its obfuscated name (the real library is
// an AAR whose ad service is not available here). The stand-in banner shows nothing, so a size
// holds nothing either.
package d.d.b.a.a;

import android.content.Context;

public class f_2 {

    /**
     * The adaptive banner size for a width in dp.
     */
    public static f_2 a(Context context, int widthDp) {
        return new f_2();
    }
}
