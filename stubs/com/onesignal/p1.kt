// Stand-in for com.onesignal.p1, an obfuscated class of the push SDK that no registry serves.
// A push service is not rebuilt: it keeps what it is given so that a run can see it, and sends nothing.
package com.onesignal

import android.content.Context

object p1 {
    fun interface OpenedHandler {
        fun notificationOpened()
    }

    var n: OpenedHandler? = null
    var o = false
    var consentGiven = false
    var context: Context? = null
    var appId: String? = null
    var promptForPermission: Boolean? = null
    var pushDisabled = false
    var externalUserId: String? = null

    fun W(required: Boolean) { o = required }
    fun i() { consentGiven = true }
    fun A(context: Context) { this.context = context }
    fun S(appId: String) { this.appId = appId }
    fun I(prompt: Boolean, callback: Any?) { promptForPermission = prompt }
    fun g(disabled: Boolean) { pushDisabled = disabled }
    fun T(externalUserId: String, callback: Any?, authHash: Any?) { this.externalUserId = externalUserId }
}
