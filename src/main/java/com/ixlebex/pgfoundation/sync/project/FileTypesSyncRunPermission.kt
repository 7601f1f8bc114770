/*
 * Grants file-types sync permission from a single project feature flag. Project settings and build
 * flags are ignored.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

/**
 * The result is exactly the ACC_FILE_TYPES_SYNC flag's boolean value for this project, so the
 * first check pays for store setup.
 */
object FileTypesSyncRunPermission : DownloadTaskRunPermission {
    /**
     * Reading the lazy value initializes the store.
     */
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = projectFeatureFlagsStore.value
        .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_FILE_TYPES_SYNC)
}
