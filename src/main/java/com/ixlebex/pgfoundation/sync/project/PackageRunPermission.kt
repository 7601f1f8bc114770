/*
 * Lets the package task run only on the ACC_PACKAGE project flag, with project settings and build
 * flags not consulted.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

object PackageRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        // Reading value starts up the lazy flag store on the first call if nothing did so before.
        return projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_PACKAGE)
    }
}
