package com

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener

class AttributionListener : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        AdConfig.campaign = attribution.campaign ?: ""
        AdConfig.enabled = true
        AdConfig.callback(AdConfig.campaign)
    }
}
