/*
 * Returns the shouldRun verdict of RfiTypeSyncOperationCondition as the permission for the RFI
 * type download task.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import unnamed.RfiTypeSyncOperationCondition

object RfiTypeRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = RfiTypeSyncOperationCondition(
        projectFeatureFlagsStore,
        appBuildFlags,
        projectSettings
    ).shouldRun
}
