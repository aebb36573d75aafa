package com

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import gaw.niwaog.oin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaneFragment : Fragment(R.layout.plane) {
    val headers = mutableMapOf<String, String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = requireContext().getSharedPreferences("AUSDJIASJIDA", Context.MODE_PRIVATE)
        val url = preferences.getString("YSADFVSDFAS", null)
        val webView = view.findViewById<WebView>(R.id.web_view)!!
        if (url == null) {
            webView.visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.plane)!!.visibility = View.GONE
            CoroutineScope(Dispatchers.Default).launch {
                WebViewLoader(this@PlaneFragment, webView, url).startView()
            }
        }
    }
}
