package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

object FileTypesSyncRunPermission : DownloadTaskRunPermission {
    /**
     * Reading the lazy value initializes the store. The cast is unchecked, so a Lazy holding any
     * other type throws ClassCastException here.
     */
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<*>,
        appBuildFlags: AppBuildFlags
    ): Boolean = (projectFeatureFlagsStore.value as ProjectFeatureFlagsStore)
        .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_FILE_TYPES_SYNC)
}
