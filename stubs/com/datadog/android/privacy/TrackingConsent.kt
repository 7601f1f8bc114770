// Stand-in for com.datadoghq:dd-sdk-android 1.x (not served by the registry).
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
