/*
 * Defers the RFI v3 download permission entirely to RfiV3SyncOperationCondition, which is built
 * from the flag store, build flags and project settings.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import unnamed.RfiV3SyncOperationCondition

internal object RfiRunV3Permission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean =
        RfiV3SyncOperationCondition(projectFeatureFlagsStore, appBuildFlags,projectSettings).shouldRun
}
