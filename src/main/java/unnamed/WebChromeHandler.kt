/*
 * WebChromeClient that copies each non-blank page title into the fragment's header toolbar.
 */
package unnamed

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.velvevio.base.ui.WiWiHeaderLayout

/**
 * Shows the page's title in the fragment's header.
 */
class WebChromeHandler(val fragment: Fragment) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A null or blank title is skipped, so the header keeps its last title; a detached
        // fragment is skipped too.
        if (!title.isNullOrBlank()) {
            fragment.view?.findViewById<WiWiHeaderLayout>(ViewIds.header_toolbar)?.setHeaderTitle(title)
        }
    }
}
