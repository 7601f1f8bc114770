/*
 * Grants the task only when the project flags CORRESPONDENCE_ENABLED and CORRESPONDENCE_TYPES are
 * both on, and ignores settings and build flags. Reading value initialises the lazy flag store on
 * first use, and CORRESPONDENCE_TYPES is read only when correspondence is enabled.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

import kotlin.Lazy

object CorrespondenceTypesRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        return projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.CORRESPONDENCE_ENABLED) &&
                projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.CORRESPONDENCE_TYPES)
    }
}
