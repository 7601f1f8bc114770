// Stand-in for com.datadoghq:dd-sdk-android 1.x (not served by the registry): a logger with tags
// and attributes, as log/DatadogLogger and DatadogProfilingReportReceiver use it. Each event goes
// to android.util.Log under the logger name (when Datadog logs are enabled) and nowhere else.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.privacy.TrackingConsent
import java.util.concurrent.ConcurrentHashMap

class Logger private constructor(
    private val serviceName: String,
    private val loggerName: String,
    private val datadogLogsEnabled: Boolean
) {
    private val tags = ConcurrentHashMap<String, String>()

    fun addTag(key: String, value: String) {
        tags[key] = value
    }

    fun removeTag(key: String) {
        tags.remove(key)
    }

    fun i(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.INFO, message, throwable, attributes)
    }

    fun w(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.WARN, message, throwable, attributes)
    }

    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.ERROR, message, throwable, attributes)
    }

    /**
     * Nothing is logged while logs are disabled or tracking consent is not granted.
     */
    private fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        if (!datadogLogsEnabled || Datadog.trackingConsent != TrackingConsent.GRANTED) return
        val text = buildString {
            append(message)
            append(" service=").append(serviceName)
            if (tags.isNotEmpty()) append(" tags=").append(tags.toSortedMap())
            if (attributes.isNotEmpty()) append(" attributes=").append(attributes)
            throwable?.let { append('\n').append(Log.getStackTraceString(it)) }
        }
        Log.println(priority, loggerName, text)
    }

    class Builder {
        private var serviceName: String = "android"
        private var loggerName: String = "Datadog"
        private var datadogLogsEnabled: Boolean = true

        fun setServiceName(serviceName: String) = apply { this.serviceName = serviceName }

        fun setLoggerName(name: String) = apply { this.loggerName = name }

        fun setDatadogLogsEnabled(enabled: Boolean) = apply { this.datadogLogsEnabled = enabled }

        fun build(): Logger = Logger(serviceName, loggerName, datadogLogsEnabled)
    }
}
