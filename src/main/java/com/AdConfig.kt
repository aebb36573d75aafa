package com

object AdConfig {
    var campaign = ""
    var enabled = false
    var callback: (String) -> Unit = {}
}
