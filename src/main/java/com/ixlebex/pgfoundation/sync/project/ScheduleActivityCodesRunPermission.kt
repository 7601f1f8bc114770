/*
 * Permits the older activity codes download only when SCHEDULE_ACTIVITY_CODES_SYNC_REARCHITECTURE
 * is off, the negation of ScheduleActivityCodesKeyValueRunPermission's check.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

internal object ScheduleActivityCodesRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean =
        !projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SCHEDULE_ACTIVITY_CODES_SYNC_REARCHITECTURE)
}
