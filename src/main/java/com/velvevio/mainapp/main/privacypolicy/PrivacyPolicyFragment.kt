/*
 * Shows a web page inside the main activity while the navigation drawer is held shut. Setup runs
 * in onActivityCreated: the host is cast to MainActivity, the drawer is locked closed, the
 * header's back action is tied to this fragment, and the WebView is configured before a fixed
 * address is loaded. onDestroyView unlocks the drawer again, so the lock lasts only as long as
 * this fragment's view.
 */
package com.velvevio.mainapp.main.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import com.velvevio.R
import com.velvevio.base.ui.BaseFragment
import com.velvevio.base.ui.WiWiHeaderLayout
import com.velvevio.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AppWebViewClient
import unnamed.BackClickListener
import unnamed.FragmentViewModel
import unnamed.WebChromeHandler

class PrivacyPolicyFragment: BaseFragment() {
    companion object {
        val TAG: String = PrivacyPolicyFragment::class.java.name
    }

    private var activity: MainActivity? = null

    // Resolved lazily without a qualifier or parameters
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(FragmentViewModel::class, null, null)
    }

    override fun releaseResources() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if the host is not a MainActivity; the reference is kept so
        // onDestroyView can undo the drawer lock on the same activity.
        activity = getActivity() as MainActivity
        activity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        requireView().findViewById<WiWiHeaderLayout>(R.id.header_toolbar).also {
            it.setOnBackClickListener(BackClickListener(this))
        }

        requireView().findViewById<WebView>(R.id.webview).apply {
            // In loading HTML page, Inline JavaScript applies in page
            settings.javaScriptEnabled = true

            // Content URIs and DOM storage stay available to the page, and the built-in zoom
            // controls are turned off.
            settings.allowContentAccess = true
            settings.domStorageEnabled = true
            settings.builtInZoomControls = false

            // Both clients are attached before loadUrl, so they already see the first navigation
            // and page events.
            webViewClient = AppWebViewClient()
            webChromeClient = WebChromeHandler(this@PrivacyPolicyFragment)

            loadUrl("https://company.example/privacy-policy.html")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses the lock set in onActivityCreated; if activity was never assigned, the safe
        // call skips this.
        activity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

}
