package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

/**
 * @param[inverted] Set when the [ProjectFeatureFlag] acts as a disablement; permission is then
 * granted while the flag is off.
 */
data class ProjectFlaggedDownloadTaskRunPermission(
    private val projectFlag: ProjectFeatureFlag,
    val inverted: Boolean = false
) : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        // != acts as XOR: a set flag grants permission when not inverted, a cleared flag grants it
        // when inverted. The lazy store is only resolved here.
        return projectFeatureFlagsStore.value.booleanValueForProjectFlag(projectFlag) != inverted
    }
}
