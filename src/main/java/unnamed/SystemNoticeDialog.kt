/*
 * Dialog that shows a Notice either as native title, message and link views or as a page in a
 * WebView, and the notice's type picks the layout each time show runs. Callers set notice before
 * calling show and learn of close presses through listener; links leaving the page open in an
 * external activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvevio.R
import com.velvevio.base.api.model.Notice
import com.velvevio.base.api.model.NoticeType

class SystemNoticeDialog(context: Context) : Dialog(context) {
  interface StateListener {
    fun onStateChanged(state: Boolean)
  }

  var listener: StateListener? = null
  var notice: Notice? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before setContentView, because a window feature request made after it throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    setContentView(R.layout.dialog_system_notice)
    findViewById<TextView>(ViewIds.button_close).run {
      setOnClickListener {
        // Only reports false to the listener; the dialog is not dismissed here.
        listener?.onStateChanged(false)
      }
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun show() {
    // Runs first because the first show calls onCreate, which inflates the views looked up below.
    super.show()
    // Any notice whose type differs from the WEB_VIEW value takes the native layout.
    if (notice?.type != NoticeType.WEB_VIEW.value) {
      findViewById<WebView>(ViewIds.webview_content).gone()
      findViewById<ProgressBar>(ViewIds.web_loading).gone()
      findViewById<RelativeLayout>(ViewIds.native_content).visible()
      notice?.title?.let {
        findViewById<TextView>(ViewIds.title).run {
          text = it.fromHtml()
        }
      }
      notice?.message?.let {
        findViewById<TextView>(ViewIds.description).run {
          text = it.fromHtml()
        }
      }
      // The click listener is set even when the link view stays hidden.
      findViewById<TextView>(ViewIds.content_link).setOnClickListener {
        openUrl(notice?.link)
      }
      notice?.linkTitle?.let {
        // The link view is shown only when both the link title and the title are non-blank;
        // otherwise it keeps its layout visibility.
        if (it.isNotBlank() && notice?.title?.isNotBlank() == true) {
          findViewById<TextView>(ViewIds.content_link).visible()
          findViewById<TextView>(ViewIds.content_link).run {
            text = notice?.linkTitle?.fromHtml()
          }
        }
      }
    } else {
      findViewById<WebView>(ViewIds.webview_content).visible()
      findViewById<RelativeLayout>(ViewIds.native_content).gone()
      val htmlUrl = notice?.htmlUrl ?: ""
      findViewById<WebView>(ViewIds.webview_content).run {
        with(settings) {
          javaScriptEnabled = true
          allowContentAccess = true
          domStorageEnabled = true
          // JavaScript and DOM storage are enabled, while file access and file-URL cross-origin
          // access are turned off.
          allowFileAccess = false
          allowFileAccessFromFileURLs = false
          allowUniversalAccessFromFileURLs = false
        }
        webViewClient = object : WebViewClient() {
          override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            this@SystemNoticeDialog.findViewById<ProgressBar>(ViewIds.web_loading).gone()
          }

          override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            this@SystemNoticeDialog.findViewById<ProgressBar>(ViewIds.web_loading).visible()
          }

          override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Only the notice's own URL loads inside the WebView; every other navigation goes to
            // openUrl, and returning true stops the WebView from loading it.
            if (url.equals(htmlUrl)) {
              return false
            }
            openUrl(url)
            return true
          }
        }
        webChromeClient = object : WebChromeClient() {
          override fun getDefaultVideoPoster(): Bitmap? {
            // Falls back to the app logo when the platform supplies no poster for video elements.
            if (super.getDefaultVideoPoster() == null) {
              return BitmapFactory.decodeResource(this@SystemNoticeDialog.context.resources, R.drawable.app_logo_web)
            }
            return super.getDefaultVideoPoster()
          }
        }
      }
      findViewById<WebView>(ViewIds.webview_content).loadUrl(htmlUrl)
    }
  }

  private fun openUrl(url: String?) {
    try {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      // Lets startActivity work from a context that is not an Activity.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      context.startActivity(intent)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
