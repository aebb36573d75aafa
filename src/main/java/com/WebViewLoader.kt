package com

import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebViewLoader(private val fragment: PlaneFragment, private val webView: WebView, private val url: String) {
    suspend fun startView() {
        withContext(Dispatchers.Main) {
            LoadUrlAction(fragment, webView, url).run()
        }
    }

    class LoadUrlAction(private val fragment: PlaneFragment, private val webView: WebView, private val url: String) {
        fun run() {
            fragment.headers["X-Requested-With"] = "app-view"
            webView.loadUrl(url, fragment.headers)
        }
    }
}
