package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

/**
 * Determine if this task should be run based on the Assets Systems feature flag, which also requires GG_ASSETS
 */
object AssetsSystemRunPermission : DownloadTaskRunPermission {
    /**
     * Both flags must be on. Because && short-circuits, ASSETS_SYSTEMS is only read when GG_ASSETS
     * is on. Project settings and build flags are ignored.
     */
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags,
    ): Boolean =
        projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ASSETS) &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
}
