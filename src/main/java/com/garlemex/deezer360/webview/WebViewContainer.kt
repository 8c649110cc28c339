/*
 * Wraps a WebView and a loading view in one layout. The init block inflates the children,
 * onFinishInflate attaches a ProgressWebViewClient and turns on JavaScript and cache-first
 * loading, and loadUrl forwards an address to the inner WebView. The client shows the loading view
 * while a page loads and keeps link navigation inside this WebView. On a load error it replaces
 * any error dialog still on screen with a new one.
 */
package com.garlemex.deezer360.webview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import com.garlemex.deezer360.R
import app.dialog.CustomViewDialog
import app.brick.DialogType

class WebViewContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    // Inflates layout_webview_container as children of this layout, so R.id.webView and
    // R.id.loadingView resolve through findViewById afterwards.
    inflate(context, R.layout.layout_webview_container, this)
  }

  fun loadUrl(uri: String) {
    findViewById<WebView>(R.id.webView).loadUrl(uri)
  }

  /** @see ConstraintLayout.onFinishInflate */
  override fun onFinishInflate() {
    super.onFinishInflate()
    val webView = findViewById<WebView>(R.id.webView)
    // The client takes a nullable loading view and skips the visibility changes when it is null.
    webView.webViewClient = ProgressWebViewClient(findViewById(R.id.loadingView))
    webView.apply {
      @Suppress("SetJavaScriptEnabled")
      settings.javaScriptEnabled = true
      // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are stale and goes to the
      // network only when nothing is cached.
      settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
      isFocusable = true
      isFocusableInTouchMode = true
    }
  }

  /**
   * Reports this view as a text editor, so an input method can connect while a field in the page
   * has focus.
   */
  override fun onCheckIsTextEditor(): Boolean = true

  class ProgressWebViewClient(private val loadingView: View?) : WebViewClient() {

    private var errorDialog: AlertDialog? = null

    override fun onPageFinished(view: WebView?, s: String?) {
      super.onPageFinished(view, s)
      loadingView?.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
      super.onPageStarted(view, s, bitmap)
      loadingView?.visibility = View.VISIBLE
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
      if (s != null) {
        view?.loadUrl(s)
      }
      return true
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
      val url = request?.url?.toString()
      if (url != null) {
        view?.loadUrl(url)
      }
      return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
      super.onReceivedError(view, request, error)
      if (view == null || view.context == null)
        return

      // A dialog still showing is dismissed first, so repeated errors on a page do not stack
      // dialogs.
      if (errorDialog?.isShowing == true && view.isAttachedToWindow) {
        errorDialog?.dismiss()
        errorDialog = null
      }

      // A dialog needs a window, so a view that is not attached gets no dialog.
      if (view.isAttachedToWindow) {
        errorDialog = CustomViewDialog(
          view.context,
          DialogType.WEB_VIEW_ERROR_DIALOG.name
        ).apply {
          setMessage("A network error has occurred.")
          setNeutralButton("Ok")
        }.create()
        errorDialog?.show()
      }
    }
  }
}
