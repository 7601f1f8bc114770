/*
 * Allows the RFI hidden-files download only when RFI is not in maintenance mode and the
 * GG_RFI_HIDDEN_FILES_SYNC project flag is true.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

object RfiHiddenFilesPermissionV3: DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = projectSettings.isRfiInMaintenanaceMode.not() && projectFeatureFlagsStore.value.booleanValueForProjectFlag(
        IxleBexProjectFeatureFlag.GG_RFI_HIDDEN_FILES_SYNC
    )
}
