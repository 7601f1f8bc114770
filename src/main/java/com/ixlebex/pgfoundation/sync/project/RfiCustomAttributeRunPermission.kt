/*
 * Hands the whole permission decision for the RFI custom attributes download to
 * RfiCustomAttributesSyncOperationCondition, built from the flag store and project settings.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync.types.rfis.syncCondition.RfiCustomAttributesSyncOperationCondition

internal object RfiCustomAttributeRunPermission: DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = RfiCustomAttributesSyncOperationCondition(
        projectFeatureFlagsStore,
        projectSettings
    ).shouldRun
}
