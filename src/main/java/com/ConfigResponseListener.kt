package com

import android.content.SharedPreferences
import com.android.volley.Response
import org.json.JSONObject

class ConfigResponseListener(
    private val editor: SharedPreferences.Editor,
    private val preferences: SharedPreferences,
    private val fragment: LoadPolicyFragment
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        editor.putString("YSDFFDG", response.optString("link"))
        editor.putBoolean("SDFWCDASDCASD", response.optBoolean("web_content", true))
        editor.apply()
        fragment.initializeSdks()
    }
}
