package com.ixlebex.pgfoundation.domain.featureflags

/**
 * Holds no state. The companion exists so the prefix extension below can hang off it.
 */
class PlatformFeatureFlagSettings {

    companion object {
        const val TAG = "PlatformFeatureFlagSettings"
    }
}

/**
 * Builds feature flag names with the correct platform specified
 */
val PlatformFeatureFlagSettings.Companion.platformFeatureFlagPrefix: String
    get() = "android"
