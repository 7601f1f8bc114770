// Stand-in for com.segment.analytics.android.integrations:amplitude (not served by the registry): the factory that
// the Segment builder registers for the "Amplitude" destination. The Amplitude SDK that the real integration
// forwards events to is not in the build either, so create() logs that and gives no integration; Segment then
// skips the destination on the device (as it does for any factory that returns null).
package com.segment.analytics.android.integrations.amplitude

import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.Integration

class AmplitudeIntegration private constructor() {

    companion object {
        private const val AMPLITUDE_KEY = "Amplitude"

        @JvmField
        val FACTORY: Integration.Factory = object : Integration.Factory {
            override fun create(settings: ValueMap, analytics: Analytics): Integration<*>? {
                analytics.logger(AMPLITUDE_KEY).info("Amplitude SDK not in this build; destination skipped")
                return null
            }

            override fun key(): String = AMPLITUDE_KEY
        }
    }
}
