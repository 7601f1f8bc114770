/*
 * Decides whether the sheets-collection download task may run. It needs both the project feature
 * flag and the server's project setting.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

internal object SheetCollectionRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        // Reading value creates the lazy store on first use. The flag is read on every call, even
        // when the server setting is off.
        val featureFlagEnabled = projectFeatureFlagsStore.value.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.ACC_SHEETS_COLLECTION
        )
        val serverEnabled = projectSettings.sheetsCollectionEnabled
        // Both must be true: for example, with the flag on and the setting off, the result is
        // false.
        return featureFlagEnabled && serverEnabled
    }
}
