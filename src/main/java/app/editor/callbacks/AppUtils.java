/*
 * Keeps one shared static value, the screen width, which stays 0 until a screen assigns it, and
 * checks connectivity through ConnectivityManager's active network.
 */
package app.editor.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values and checks shared by the editor screens.
 */
public class AppUtils {
    /**
     * Display width in pixels. Each screen sets it when it builds its side menu, and the promo
     * dialogs size themselves from it.
     */
    public static int screenWidth;

    /**
     * True while Android reports a connected network; the privacy page opens only then.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so it counts as offline instead of
        // throwing.
        return info != null && info.isConnected();
    }
}
