package com.evrinex.analyticslib

/**
 * One analytics event: the wire name and the key/value pairs sent with it.
 */
interface AnalyticsEvent {
    val name: String
    val parameters: Map<String, Any?>
}
