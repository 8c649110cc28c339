/*
 * Shows a single web page full screen. onCreate reads the address from the intent extra that
 * newIntent writes, throws if it is missing or empty, and passes it to WebViewContainer. onStart
 * logs an analytics open-screen event for one fixed address.
 */
package com.garlemex.deezer360.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garlemex.deezer360.R
import app.adjust.AnalyticsTracker
import app.adjust.AnalyticsTracker.OpenScreen
import app.adjust.AnalyticsTracker.ScreenName

class WebViewActivity : AppCompatActivity() {

  /**
   * Set only in onCreate, and onStart reads it, so onStart relies on onCreate having run first.
   */
  private lateinit var url: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_webview)

    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    val bundle = intent.extras
    // A missing extra and an empty string both throw, so no blank address reaches the container; a
    // null string becomes empty through the elvis fallback and is rejected too.
    if (bundle != null && bundle.containsKey(BUNDLE_URL)) {
      url = bundle.getString(BUNDLE_URL) ?: ""
      if (url.isEmpty()) {
        throw IllegalArgumentException("No URL string in intent in WebViewActivity.")
      }
      url = bundle.getString(BUNDLE_URL) ?: ""
    } else {
      throw IllegalArgumentException("Missing extra for intent in WebViewActivity.")
    }

    findViewById<WebViewContainer>(R.id.webViewPresenter).loadUrl(url)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    super.onStart()
    // The comparison is exact, so the same page with a query or without the trailing slash is not
    // tracked.
    if (url == "https://www.partner.example/360RA/") {
      AnalyticsTracker.trackOpenScreen(context = this, openScreen = OpenScreen(ScreenName.ProfileAbout360Tech))
    }
  }

  companion object {

    private const val BUNDLE_URL = "BUNDLE_URL"

    @JvmStatic
    fun newIntent(context: Context, uri: String): Intent {
      return Intent(context, WebViewActivity::class.java).apply {
        putExtra(BUNDLE_URL, uri)
      }
    }
  }
}
