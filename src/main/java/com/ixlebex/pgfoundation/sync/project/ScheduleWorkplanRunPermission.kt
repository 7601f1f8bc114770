/*
 * Permits the schedule workplan download only when both the SCHEDULE and SCHEDULE_WORKPLAN flags
 * are true, so it never runs where ScheduleRunPermission would refuse.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings

internal object ScheduleWorkplanRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean = projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SCHEDULE) &&
            projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN)
}
