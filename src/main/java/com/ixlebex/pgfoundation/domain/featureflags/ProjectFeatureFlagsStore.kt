/*
 * Reads project flag values as boolean, number or string, either from a ProjectFeatureFlag or, for
 * booleans, from a bare pair of flag name and project name.
 */
package com.ixlebex.pgfoundation.domain.featureflags

interface ProjectFeatureFlagsStore {
    fun booleanValueForProjectFlag(flag: ProjectFeatureFlag): Boolean
    fun booleanValueForProjectFlagString(
        flagName: String,
        projectName: String
    ): Boolean
    fun numberValueForProjectFlag(flag: ProjectFeatureFlag): Double
    fun stringValueForProjectFlag(flag: ProjectFeatureFlag): String
}
