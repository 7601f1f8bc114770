/*
 * Evaluates boolean user flags looked up by raw name string rather than by a flag type, applying a
 * local override from FlagOverrideRepository before the store value.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import javax.inject.Inject

@EnvironmentScope
class UserFlagStringEvaluator @Inject constructor(
    private val flagOverrideRepository: FlagOverrideRepository,
    private val userFeatureFlagsStore: UserFeatureFlagsStore,
) {

    private val deprecatedProjectName : String = "IXLEBEX_Ixlebex"

    /**
     * flagName is used both as the store key and as the override key, so an override must be
     * stored under exactly the same string.
     */
    fun isEnabled(flagName: String) : Boolean {
        return userContainsFlag(
            userFeatureFlagsStore.booleanValueForUserFlagString(
                flagName,
                deprecatedProjectName
            ),
            flagName
        )
    }

    // A locally overridden value takes precedence over the remote user flag.
    private fun userContainsFlag(userFlagExists: Boolean, flagName: String): Boolean =
        if (flagOverrideRepository.doesContainValue(flagName)) {
            flagOverrideRepository.getValue(flagName)
        } else {
            userFlagExists
        }

}
