// Stand-in for com.onesignal.p1, an obfuscated class of the push SDK that no registry serves.
// A push service is not rebuilt: it keeps the opened-notification handler, whether consent is required
// and whether push is disabled, and sends nothing.
package com.onesignal

import android.content.Context

object p1 {
    fun interface OpenedHandler {
        fun notificationOpened()
    }

    var n: OpenedHandler? = null
    var o = false
    var pushDisabled = false

    fun W(required: Boolean) { o = required }
    fun i() {}
    fun A(context: Context) {}
    fun S(appId: String) {}
    fun I(prompt: Boolean, callback: Any?) {}
    fun g(disabled: Boolean) { pushDisabled = disabled }
    fun T(externalUserId: String, callback: Any?, authHash: Any?) {}
}
