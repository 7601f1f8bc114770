/*
 * Permits the key-value activity codes download exactly when
 * SCHEDULE_ACTIVITY_CODES_SYNC_REARCHITECTURE is on, so for any flag value only one of it and
 * ScheduleActivityCodesRunPermission allows a run.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

internal object ScheduleActivityCodesKeyValueRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean =
        projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SCHEDULE_ACTIVITY_CODES_SYNC_REARCHITECTURE)
}
