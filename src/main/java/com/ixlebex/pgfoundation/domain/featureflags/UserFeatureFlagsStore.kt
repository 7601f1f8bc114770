/*
 * Reads user flag values as boolean, number or string, from a UserFeatureFlag or, for booleans
 * only, from raw name strings.
 */
package com.ixlebex.pgfoundation.domain.featureflags

interface UserFeatureFlagsStore {
    fun booleanValueForUserFlag(flag: UserFeatureFlag): Boolean
    fun booleanValueForUserFlagString(
        flagName: String,
        projectName: String
    ): Boolean
    fun numberValueForUserFlag(flag: UserFeatureFlag): Double
    fun stringValueForUserFlag(flag: UserFeatureFlag): String
}
