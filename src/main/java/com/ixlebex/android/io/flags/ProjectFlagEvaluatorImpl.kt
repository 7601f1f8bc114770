/*
 * Evaluates project feature flags by combining values from the project feature flag store with
 * locally stored overrides. Every boolean check goes through projectContainsFlag, where an
 * override stored under the flag's name replaces the store's answer. String and number values come
 * straight from the store, and overrides never apply to them. ContributesBinding makes this class
 * the ProjectFlags implementation in the project scope.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ProjectScope
@ContributesBinding(scope = ProjectScope::class)
class ProjectFlagEvaluatorImpl @Inject constructor(
        private val flagOverrideRepository: FlagOverrideRepository,
        private val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : ProjectFlags {

    /**
     * Fixed project name passed to the store when a ProjectFlag is looked up by its name string.
     */
    private val deprecatedProjectName = "IXLEBEX_Ixlebex"

    override fun isEnabled(
        flag: ProjectFlag
    ): Boolean = projectContainsFlag(projectFeatureFlagsStore.booleanValueForProjectFlagString(
        flag.flagName, deprecatedProjectName
    ), flag.flagName)

    /**
     * For IxleBexProjectFeatureFlag the override is looked up under booleanFlagName, so its
     * override key can differ from its flagName.
     */
    override fun isEnabled(flag: ProjectFeatureFlag): Boolean =
        projectContainsFlag(
            projectFeatureFlagsStore.booleanValueForProjectFlag(flag),
            when (flag) {
                is IxleBexProjectFeatureFlag -> flag.booleanFlagName()
                else                          -> flag.flagName
            }
        )

    override fun stringValue(flag: ProjectFeatureFlag): String =
        projectFeatureFlagsStore.stringValueForProjectFlag(flag)

    override fun numValue(flag: ProjectFeatureFlag): Double =
        projectFeatureFlagsStore.numberValueForProjectFlag(flag)

    /**
     * Callers read the store's value before this runs, even when an override will then replace it.
     */
    private fun projectContainsFlag(
            projectFlagExists: Boolean,
            flagName: String
    ): Boolean {
        val containsOverrideFlag = flagOverrideRepository.doesContainValue(flagName)
        val overrideFlagValue = flagOverrideRepository.getValue(flagName)
        // Example: the store says true and an override is stored as false, so the result is false.
        // With no override stored, the store's true is returned.
        return if (containsOverrideFlag) {
            overrideFlagValue
        } else {
            projectFlagExists
        }
    }

    /**
     * Forms comments count only in BUILD mode. Any other mode returns false without consulting the
     * store or the overrides, because && short-circuits.
     */
    override fun isFormsCommentsEnabled(projectMode: ProjectMode): Boolean =
            projectMode == ProjectMode.BUILD && isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS)
}
