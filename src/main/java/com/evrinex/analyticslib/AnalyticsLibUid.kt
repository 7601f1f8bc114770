package com.evrinex.analyticslib

/**
 * A uid string handed to an analytics event as it is.
 */
data class AnalyticsLibUid(override val rawValue: String) : UUIDParameterRepresentable
