/*
 * Builds the games WebView screen and calls its WebViewClient callbacks directly instead of
 * loading a real page. It checks the URL taken from a string resource, the error toast text, and
 * the point at which the loading dialog closes.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games page keeps its loading dialog up until the page has finished, and a load
 * error shows a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdTest {

    @Test
    public void loadingDialogLastsUntilPageFinishes() {
        GameAd games = Robolectric.buildActivity(GameAd.class).setup().get();
        // Assumes the WebView is the first child of the content frame.
        WebView webView = (WebView) ((ViewGroup) games.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(games.getString(R.string.games_url), shadowOf(webView).getLastLoadedUrl());
        assertTrue(games.loadingDialog.isShowing());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The toast text is the description with "Error:" put in front of it. The error code and
        // failing URL do not appear in it.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "file:///x");
        assertEquals("Error:net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

        // Only a finished page closes the dialog.
        client.onPageFinished(webView, games.getString(R.string.games_url));
        assertFalse(games.loadingDialog.isShowing());
        // A second finished page (a followed link) leaves the closed dialog alone.
        client.onPageFinished(webView, "file:///android_asset/other.html");
        assertFalse(games.loadingDialog.isShowing());
    }
}
