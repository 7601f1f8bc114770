package com.ixlebex.pgfoundation.domain.featureflags

/**
 * A missing flag must not throw. Each getter returns its type's default instead.
 */
interface AnonymousFeatureFlagsStore {

    /** Implementations should provide a default value of false if flag is not found */
    fun isEnabled(flag: AnonymousFeatureFlag): Boolean

    /** Implementations should provide a default value of 0.0 if flag is not found */
    fun numberValue(flag: AnonymousFeatureFlag): Double

    /** Implementations should provide a default value of "" if flag is not found */
    fun stringValue(flag: AnonymousFeatureFlag): String
}
