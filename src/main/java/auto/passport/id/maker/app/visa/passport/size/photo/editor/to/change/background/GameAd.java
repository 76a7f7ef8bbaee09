/*
 * onCreate makes a WebView the whole screen, hands a GameWebViewClient this activity, opens
 * loadingDialog and only then starts the load.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import app.editor.callbacks.GameWebViewClient;

/**
 * Shows the games page named by R.string.games_url. Links open in the same view, and
 * loadingDialog stays up until GameWebViewClient sees the page finish.
 */
public class GameAd extends Activity {
    /**
     * Public so GameWebViewClient can reach it; assigned before loadUrl so it exists when the
     * client is first called.
     */
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.games_title);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Set before loading, so the first page already goes through the client.
        webView.setWebViewClient(new GameWebViewClient(this));
        // Cancelable, so Back still leaves a page that never finishes loading.
        loadingDialog = ProgressDialog.show(this, "", getString(R.string.games_loading), true, true);
        webView.loadUrl(getString(R.string.games_url));
    }
}
