/*
 * Wraps a WebView and a loading view, both inflated from R.layout.main_webview, in one layout.
 * After inflation, the WebView gets JavaScript and focus enabled. It also gets a client that shows
 * the loading view while a page loads and hides it when loading ends. Clicked links are loaded
 * back into the same WebView.
 */
package com.garlemex.deezer360.dialogkit.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.dialog.ViewIds
import com.garlemex.deezer360.R

class WebViewLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.main_webview, this)
    }

    fun loadUrl(url: String) {
        this.findViewById<WebView>(ViewIds.webView).loadUrl(url)
    }

    /**
     * Reporting true tells the input method framework that this view accepts text, so the soft
     * keyboard can open for form fields in the page.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The loading view is handled as nullable, so a layout without it still loads pages and
        // only the visibility toggling is skipped.
        this.findViewById<WebView>(ViewIds.webView).webViewClient = ProgressWebViewClient(this.findViewById<ProgressBar>(ViewIds.loadingView))

        // ensure javascript is enabled

        this.findViewById<WebView>(ViewIds.webView).apply {
            settings.javaScriptEnabled = true

            isFocusable = true
            isFocusableInTouchMode = true
        }


    }

    class ProgressWebViewClient(private val loadingView: View?) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingView?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingView?.visibility = View.GONE
        }

        // Links are loaded in this WebView instead of an external browser
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let { view?.loadUrl(it.toString()) }
            // Returning true cancels the WebView's own handling, because the loadUrl call above
            // has already started the load in this view.
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }
    }
}
