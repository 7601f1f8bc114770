package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

/**
 * Determine if this task should be run based on the Assets Stages feature flag which requires
 * GG_ASSETS
 */
object AssetsStagesRunPermission : DownloadTaskRunPermission {
    /**
     * Both flags must be on. Because && short-circuits, GG_ASSETS_STAGES_SYNC is only read when
     * GG_ASSETS is on. Project settings and build flags are ignored.
     */
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags,
    ): Boolean =
        projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ASSETS) &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ASSETS_STAGES_SYNC)
}
