/*
 * Lets the location documents task run only on the LOCATION_DOC_SYNC_ENABLED project flag,
 * ignoring project settings and build flags.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

object LocationDocumentsRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        // Reading value starts up the lazy flag store if nothing has done so yet.
        return projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.LOCATION_DOC_SYNC_ENABLED)
    }
}
