/*
 * Answers whether parts of the schedule workplan feature are available by reading project feature
 * flags. Editing and task descriptions each need their own flag and the base workplan flag, while
 * the beta badge reads its flag alone.
 */
package com.ixlebex.android.schedule.timeline.workplan.permission

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import javax.inject.Inject

class ScheduleWorkplanPermissionBearer @Inject constructor(
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags
) {

    fun workplanEnabled(): Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN)

    /**
     * Both flags must be on: with the workplan flag off this is false even if the tracking flag is
     * on.
     */
    fun editTaskEnabled(): Boolean =
        workplanEnabled() &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN_TRACKING)

    fun taskDescriptionEnabled(): Boolean =
        workplanEnabled() &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN_TASK_DESCRIPTION)

    fun showBetaBadge(): Boolean =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN_SHOW_BETA_BADGE)
}
