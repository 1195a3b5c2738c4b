// Stand-in for delight-im's Android-AdvancedWebView: a plain WebView; the app calls only inherited members (loadUrl, reload, canGoBack, goBack, setWebChromeClient, setWebViewClient, getSettings, loadData, onPause, onResume).
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    /**
     * Unlike the library, JavaScript stays off here.
     */
    public AdvancedWebView(Context context, AttributeSet attrs) { super(context, attrs); }
}
