// Stand-in for com.datadoghq:dd-sdk-android 1.x (not served by the registry): the process-wide SDK
// set-up that log/DatadogLogger does. It keeps the credentials, configuration and consent; nothing
// is sent anywhere.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    @Volatile
    internal var credentials: Credentials? = null
        private set

    @Volatile
    internal var configuration: Configuration? = null
        private set

    @Volatile
    var trackingConsent: TrackingConsent = TrackingConsent.PENDING
        private set

    @JvmStatic
    fun isInitialized(): Boolean = credentials != null

    /**
     * Initializes the SDK once for the process; later calls are ignored, as the real SDK does.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        credentials: Credentials,
        configuration: Configuration,
        trackingConsent: TrackingConsent
    ) {
        synchronized(this) {
            if (this.credentials != null) return
            this.configuration = configuration
            this.trackingConsent = trackingConsent
            this.credentials = credentials
        }
    }

    @JvmStatic
    fun setTrackingConsent(consent: TrackingConsent) {
        trackingConsent = consent
    }
}
