/*
 * Answers user-level flag questions by combining remote values from UserFeatureFlagsStore with
 * local overrides from FlagOverrideRepository. The boolean checks isEnabled,
 * isAnalyticsKillSwitchEnabled and allFlags pass through userContainsFlag, where the presence of
 * an override key decides whether the store value is used. String and number reads go straight to
 * the store with no override. The kill-switch flag name is built from the app version, so each
 * version reads its own flag.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(EnvironmentScope::class)
@EnvironmentScope
class UserFlagEvaluatorPreferencesImpl @Inject constructor(
    private val appVersionHelper: AppVersionHelper,
    private val flagOverrideRepository: FlagOverrideRepository,
    private val userFeatureFlagsStore: UserFeatureFlagsStore,
) : UserFlags {

    /**
     * Project name passed only to the string-keyed store lookup in isAnalyticsKillSwitchEnabled.
     */
    private val deprecatedProjectName : String = LAUNCH_DARKLY_PROJECT_NAME

    /**
     * IxleBexUserFeatureFlag entries are overridden under booleanFlagName() and other flags under
     * flagName, so an override stored under the other key is ignored.
     */
    override fun isEnabled(flag: UserFeatureFlag) : Boolean {
        return userContainsFlag(
            userFeatureFlagsStore.booleanValueForUserFlag(flag),
            if (flag is IxleBexUserFeatureFlag) {
                flag.booleanFlagName()
            } else {
                flag.flagName
            }
        )
    }

    override fun stringValue(flag: UserFeatureFlag): String {
        // There is no override check here, so a local override never changes string results.
        return userFeatureFlagsStore.stringValueForUserFlag(flag)
    }

    override fun numValue(flag: UserFeatureFlag): Double {
        return userFeatureFlagsStore.numberValueForUserFlag(flag)
    }

    override fun isAnalyticsKillSwitchEnabled(): Boolean {
        // For example, versionName 1.2.3 gives android_analytics_kill_1.2.3, and that same string
        // is both the store key and the override key.
        val flagName = "$ANALYTICS_KILL_SWITCH_FLAG_PREFIX${appVersionHelper.versionName}"

        return userContainsFlag(
            userFeatureFlagsStore.booleanValueForUserFlagString(
                flagName,
                deprecatedProjectName
            ),
            flagName
        )
    }

    /**
     * Only IxleBexUserFeatureFlag entries are listed, each evaluated with overrides applied.
     */
    override fun allFlags(): List<String> {
        return IxleBexUserFeatureFlag.entries
            .filter { feature -> isEnabled(feature) }
            .map { it.booleanFlagName() }
    }

    // A locally overridden value takes precedence over the remote user flag.
    private fun userContainsFlag(userFlagExists: Boolean, flagName: String): Boolean =
        if (flagOverrideRepository.doesContainValue(flagName)) {
            // getValue is reached only after doesContainValue is true for the same key, so an
            // override of false turns off a flag the store reports as on.
            flagOverrideRepository.getValue(flagName)
        } else {
            userFlagExists
        }

    companion object {
        private const val LAUNCH_DARKLY_PROJECT_NAME = "IXLEBEX_Ixlebex"
        const val ANALYTICS_KILL_SWITCH_FLAG_PREFIX = "android_analytics_kill_"
    }
}
