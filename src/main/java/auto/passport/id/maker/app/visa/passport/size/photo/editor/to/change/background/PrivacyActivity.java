/*
 * Creates a plain WebView as the whole screen, titled from resources, and loads the policy page
 * into it.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page named by R.string.privacy_url.
 */
public class PrivacyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_title);
        WebView webView = new WebView(this);
        setContentView(webView);
        // With no WebViewClient set, links tapped on the page leave this view.
        webView.loadUrl(getString(R.string.privacy_url));
    }
}
