/*
 * Keeps navigation inside the WebView of GameAd and manages its loading dialog. The dialog is
 * dismissed when a page finishes, and a load error appears as a short toast with its description.
 */
package app.editor.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GameAd;

public class GameWebViewClient extends WebViewClient {
    public final GameAd activity;
    public GameWebViewClient(GameAd activity) {
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished can fire for every page loaded, so isShowing keeps dismiss from running
        // on an already closed dialog.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, "Error:" + description, Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true keeps every followed link in this same view.
        view.loadUrl(url);
        return true;
    }
}
