/*
 * Download task permission granted only when the project's GG_ASSETS feature flag is on; project
 * settings and build flags play no part in the answer.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

/**
 * Determine if this task should be run based on the Assets feature flag
 */
object AssetsRunPermission : DownloadTaskRunPermission {
    /**
     * Reading value forces the lazy store to initialize on the first call that reaches here.
     */
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags,
    ): Boolean = projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ASSETS)
}
