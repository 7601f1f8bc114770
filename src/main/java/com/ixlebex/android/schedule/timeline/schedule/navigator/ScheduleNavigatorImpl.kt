/*
 * Opens a schedule activity or a workplan task from a reference. It packs the model's identifiers
 * into the target screen's arguments and navigates the given NavController to that destination.
 * Each method first asks one permission object whether its project feature flag is on, and returns
 * without navigating if it is not. The class is bound as the ScheduleNavigator for the project
 * scope, so callers reach it through that interface.
 */
package com.ixlebex.android.schedule.timeline.schedule.navigator

import androidx.navigation.NavController
import com.ixlebex.android.components.schedule.ScheduleNavigator
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskReferenceModel
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityMasterDetailFragmentArgs
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskMasterDetailFragmentArgs
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
class ScheduleNavigatorImpl @Inject constructor(
    private val schedulePermissionBearer: SchedulePermissionBearer,
    private val workplanPermissionBearer: ScheduleWorkplanPermissionBearer
) : ScheduleNavigator {

    override fun openScheduleActivityAsReference(
        navController: NavController,
        model: ScheduleActivityReferenceModel,
        referrerType: ReferrerType
    ) {
        // When the schedule flag is off, nothing happens and the caller gets no signal that
        // navigation was skipped.
        if (schedulePermissionBearer.scheduleEnabled()) {
            // The arguments are positional, so their order must match the args class. A null
            // sequentialId is passed as 1, so an activity without one opens as if its sequential
            // id were 1.
            val args = ScheduleActivityMasterDetailFragmentArgs(
                model.scheduleActivity.scheduleId,
                model.scheduleName,
                model.scheduleActivity.uid.uidString,
                model.scheduleActivity.uniqueId,
                model.scheduleActivity.sequentialId ?: 1L,
                model.scheduleActivity.name
            )
            navController.navigate(R.id.navigation_schedule_activity, args.toBundle())
        }
    }

    override fun openPlanTaskAsReference(
        navController: NavController,
        model: ScheduleWorkplanTaskReferenceModel,
        referrerType: ReferrerType
    ) {
        // Task navigation is gated by the workplan flag rather than the schedule flag, and it
        // needs only the plan and task uid strings.
        if (workplanPermissionBearer.workplanEnabled()) {
            val args = ScheduleWorkplanTaskMasterDetailFragmentArgs(
                model.taskModel.planId.uidString,
                model.taskModel.uid.uidString
            )

            navController.navigate(R.id.navigation_plan_task, args.toBundle())
        }
    }
}
