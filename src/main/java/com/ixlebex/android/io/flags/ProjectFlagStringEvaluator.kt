package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import com.ixlebex.pgfoundation.projectContext
import javax.inject.Inject

@EnvironmentScope
class ProjectFlagStringEvaluator @Inject constructor(private val flagOverrideRepository: FlagOverrideRepository, private val pgFoundationContext: PGFoundationContext) {

    /**
     * Looks the flag up in this project's own feature-flag store under LAUNCH_DARKLY_PROJECT_NAME,
     * then lets a local override under the same name replace that answer.
     */
    fun isEnabled(projectUid : String, flagName: String) : Boolean {
        val projectFlagExists = pgFoundationContext.projectContext(ProjectUid(projectUid))
            .objectRepository
            .projectFeatureFlagsStore
            .booleanValueForProjectFlagString(flagName, LAUNCH_DARKLY_PROJECT_NAME)

        return projectContainsFlag(projectFlagExists, flagName)
    }

    /**
     * Calls isEnabled once per IxleBexProjectFeatureFlag entry, so each entry costs a store
     * lookup and an override check. The result keeps enum order and holds boolean flag names.
     */
    fun getAllProjectFlags(projectUid: String): List<String> {
        return IxleBexProjectFeatureFlag.entries
            .filter { feature -> isEnabled(projectUid, feature.booleanFlagName()) }
            .map { it.booleanFlagName() }
    }

    // A locally overridden value takes precedence over the remote project flag.
    private fun projectContainsFlag(projectFlagExists: Boolean, flagName: String): Boolean =
            if (flagOverrideRepository.doesContainValue(flagName)) {
                flagOverrideRepository.getValue(flagName)
            } else {
                projectFlagExists
            }

    companion object {
        private const val LAUNCH_DARKLY_PROJECT_NAME = "IXLEBEX_Ixlebex"
    }
}
