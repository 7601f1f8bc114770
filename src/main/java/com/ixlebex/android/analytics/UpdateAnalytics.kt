/*
 * Forwards app-update events unchanged to RemoteAnalyticsDatasource.logEvent. The companion holds
 * the event and property strings callers use, such as compatibility states, update kinds and
 * version keys.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

class UpdateAnalytics(
    private val analytics: RemoteAnalyticsDatasource
) {

    companion object {
        const val INCOMPATIBLE = "incompatible"
        const val COMPATIBLE = "compatible"
        const val UPDATE_WARNING = "update_warning"
        const val FORCED_UPDATE = "forced_update"
        const val VERSION = "version"
        const val STATE = "state"
        const val DEVICE = "device"
        const val FROM_VERSION = "from_version"
    }

    fun logEvent(
        event: String,
        properties: Map<String, String>
    ) {
        analytics.logEvent(event, properties)
    }
}
