package com

import android.content.Context
import android.content.Intent
import com.onesignal.p1

class NotificationOpenedHandler(private val context: Context) : p1.OpenedHandler {
    override fun notificationOpened() {
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
