package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Links in the page open in the same WebView.
 */
class AppWebViewClient : WebViewClient() {
    /**
     * False keeps every link in this WebView rather than an outside browser.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
}
