/*
 * Permits the RFI POST users/me download when rfiSyncEnable() is true and
 * RfiPostUsersMeSyncOperationCondition reports shouldRun.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import unnamed.RfiPostUsersMeSyncOperationCondition
import unnamed.rfiSyncEnable

object RfiPostUsersMeRunPermission: DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = projectFeatureFlagsStore.value.rfiSyncEnable() && RfiPostUsersMeSyncOperationCondition(
        projectFeatureFlagsStore,
        appBuildFlags
    ).shouldRun
}
