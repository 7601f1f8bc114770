/*
 * Global feature categories; analyticsName lowercases the constant, so APP_LAUNCH reports as
 * app_launch.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

enum class GlobalUserInteractionFeatureType {
    APP_HANG,
    APP_LAUNCH;

    val analyticsName: String
        get() = name.lowercase()
}
