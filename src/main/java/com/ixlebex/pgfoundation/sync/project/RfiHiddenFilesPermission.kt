/*
 * Denies the hidden-files download task permission in every case.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

object RfiHiddenFilesPermission: DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = false
}
