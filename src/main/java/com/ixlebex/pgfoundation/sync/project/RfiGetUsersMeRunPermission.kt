/*
 * Permits the RFI GET users/me download only when the store's rfiSyncEnable() is true and
 * RfiGetUsersMeSyncOperationCondition, built from the flag store, build flags and settings,
 * reports shouldRun.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import unnamed.RfiGetUsersMeSyncOperationCondition
import unnamed.rfiSyncEnable

object RfiGetUsersMeRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = projectFeatureFlagsStore.value.rfiSyncEnable() && RfiGetUsersMeSyncOperationCondition(
        projectFeatureFlagsStore,
        appBuildFlags,
        projectSettings
    ).shouldRun
}
