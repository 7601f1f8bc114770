/*
 * Collects extension helpers for workplan tasks. Enum values and task details map to string
 * resource ids or formatted strings for display. WBS and location uids become readable paths
 * through lookup maps. Edit permission comes from the task's permitted actions plus user, company
 * or role assignment. graphForPlan produces the location-name map that location() reads, and
 * rebuilds it whenever the task repository emits the plan's location uids.
 */
package com.ixlebex.android.schedule.timeline.workplan.util

import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlebex.android.core.extensions.userCompanyUid
import com.ixlebex.android.core.extensions.userRolesUids
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.model.UserModel.Build
import com.ixlebex.android.schedule.R
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskKind
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.feature.schedules.models.PercentageRangeFilter
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanWbsModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Flowable
import io.reactivex.Scheduler

object WorkplanExtensions {

    /**
     * Fills the task title format string with uniqueId passed through padZeros and the task name,
     * as its two format arguments in that order.
     */
    fun ScheduleWorkplanTaskModel.title(resources: Resources): String =
            resources.getString(
                    R.string.schedule_workplan_task_title,
                    uniqueId.padZeros(),
                    name
            )

    fun ScheduleWorkplanTaskModel.isComplete() = status == ScheduleWorkplanTaskStatus.COMPLETE

    @get:StringRes
    val ScheduleWorkplanTaskType.title
        get() = when (this) {
            ScheduleWorkplanTaskType.TASK -> R.string.schedule_workplan_task_details_task_type_task
            ScheduleWorkplanTaskType.MILESTONE -> R.string.schedule_workplan_task_details_task_type_milestone
        }

    /**
     * Summary tasks always show the summary label whatever their type; every other kind falls back
     * to the same task or milestone ids that ScheduleWorkplanTaskType.title returns.
     */
    @get:StringRes
    val ScheduleWorkplanTaskDetailsModel.typeTitle
        get() = when (kind) {
            ScheduleWorkplanTaskKind.SUMMARY_TASK -> R.string.schedule_workplan_task_details_task_type_summary
            else -> when (type) {
                ScheduleWorkplanTaskType.TASK -> R.string.schedule_workplan_task_details_task_type_task
                ScheduleWorkplanTaskType.MILESTONE -> R.string.schedule_workplan_task_details_task_type_milestone
            }
        }

    @get:StringRes
    val ScheduleWorkplanTaskSubType.title
        get() = when (this) {
            ScheduleWorkplanTaskSubType.WORK -> R.string.schedule_workplan_task_details_task_work_type_work
            ScheduleWorkplanTaskSubType.DELIVERY -> R.string.schedule_workplan_task_details_task_work_type_delivery
            ScheduleWorkplanTaskSubType.INSPECTION -> R.string.schedule_workplan_task_details_task_work_type_inspection
            ScheduleWorkplanTaskSubType.ROADBLOCK -> R.string.schedule_workplan_task_details_task_work_type_roadblock
            ScheduleWorkplanTaskSubType.SAFETY -> R.string.schedule_workplan_task_details_task_work_type_safety
            ScheduleWorkplanTaskSubType.DOWNTIME -> R.string.schedule_workplan_task_details_task_work_type_downtime
        }

    @get:StringRes
    val ScheduleWorkplanTaskPriority.title
        get() = when (this) {
            ScheduleWorkplanTaskPriority.HIGH -> R.string.schedule_workplan_task_details_task_priority_high
            ScheduleWorkplanTaskPriority.NORMAL -> R.string.schedule_workplan_task_details_task_priority_normal
            ScheduleWorkplanTaskPriority.LOW -> R.string.schedule_workplan_task_details_task_priority_low
        }

    /**
     * Builds a root-first breadcrumb by following parentUid links from this uid and collecting
     * each model found in wbsMap. Example: C with parent B with parent A gives "A > B > C". A null
     * receiver, or a uid absent from the map, yields an empty chain. That chain joins to a blank
     * string and is returned as null.
     */
    fun ScheduleWorkplanWbsUid?.wbs(wbsMap: Map<ScheduleWorkplanWbsUid, ScheduleWorkplanWbsModel>): String? {
        var wbsUid = this
        val relatedWbsModels = mutableListOf<ScheduleWorkplanWbsModel>()

        while (wbsUid != null) {
            // The walk stops at the first uid missing from the map, so any ancestors above it are
            // left out of the breadcrumb.
            val model = wbsMap[wbsUid] ?: break

            relatedWbsModels.add(model)
            wbsUid = model.parentUid
        }

        // Models were collected child first, so reversing puts the root at the start of the joined
        // string.
        val wbsCrumbs = relatedWbsModels.reversed().joinToString(" > ") { it.name }
        return wbsCrumbs.ifBlank { null }
    }

    /**
     * Map keys are non-null, so a null uid short-circuits to null; an unknown uid also gives null
     * from the lookup.
     */
    fun GGLocationUid?.location(locationMap: Map<GGLocationUid, String>) =
            if (this != null) {
                locationMap[this]
            } else {
                null
            }

    fun ScheduleWorkplanTaskDetailsModel.isCreator() =
            permittedActions.contains(ScheduleWorkplanPlanPermittedActions.PLAN_ASSIGN_ALL)

    fun ScheduleWorkplanTaskDetailsModel.isEditor() =
            permittedActions.contains(ScheduleWorkplanPlanPermittedActions.WRITE)

    /**
     * Checks run in order. The PLAN_ASSIGN_ALL permission grants editing even when currentUser is
     * null. Otherwise a null user is refused. WRITE permission alone is not enough: the user must
     * also match the task's or its parent's assignee, company or role. Without either permission
     * the answer is false.
     */
    fun ScheduleWorkplanTaskDetailsModel.canEdit(currentUser: Build.User?): Boolean {
        if (isCreator()) {
            // If you're the creator, you can always edit the task
            return true
        }

        return when {
            currentUser == null -> false

            isEditor() -> {
                isUserAssigned(currentUser) ||
                        isCompanyAssigned(currentUser.userCompanyUid) ||
                        isRoleAssigned(currentUser.userRolesUids)
            }

            else -> false
        }
    }

    /**
     * Compares the user's autodeskId with both the task's and its parent's assignee.
     */
    private fun ScheduleWorkplanTaskDetailsModel.isUserAssigned(user: Build.User) =
        user.autodeskId == assignedTo ||
            user.autodeskId == parentAssignedTo

    /**
     * && binds tighter than ||, so each side pairs a null check with its comparison; the null
     * checks stop a user with no company from matching a task with no company.
     */
    private fun ScheduleWorkplanTaskDetailsModel.isCompanyAssigned(userCompanyUid: String?) =
            company != null && userCompanyUid == company ||
            parentCompany != null && userCompanyUid == parentCompany

    /**
     * Same pattern for roles: the task role or parent role must be set and appear among the user's
     * role uids.
     */
    private fun ScheduleWorkplanTaskDetailsModel.isRoleAssigned(userRolesUids: List<String>) =
            role != null && userRolesUids.contains(role) ||
            parentRole != null && userRolesUids.contains(parentRole)

    @get:StringRes
    val PercentageRangeFilter.title: Int
        get() = when (this) {
            PercentageRangeFilter.Percent0 -> R.string.schedule_workplan_task_filters_percentage_complete_0
            PercentageRangeFilter.Percent0_25 -> R.string.schedule_workplan_task_filters_percentage_complete_0_25
            PercentageRangeFilter.Percent25_50 -> R.string.schedule_workplan_task_filters_percentage_complete_25_50
            PercentageRangeFilter.Percent50_75 -> R.string.schedule_workplan_task_filters_percentage_complete_50_75
            PercentageRangeFilter.Percent75_100 -> R.string.schedule_workplan_task_filters_percentage_complete_75_100
            PercentageRangeFilter.Percent100 -> R.string.schedule_workplan_task_filters_percentage_complete_100
        }

    /**
     * switchMap drops any location lookup still running when a new list of plan location uids
     * arrives, so only the latest list feeds the result. Each location uid maps to its
     * formattedParent text, or to an empty string when that is null; if a uid repeats, associate
     * keeps the last entry.
     */
    fun GGLocationRepository.graphForPlan(
        taskRepo: ScheduleWorkplanTaskRepository,
        planUid: ScheduleWorkplanPlanUid,
        scheduler: Scheduler
    ): Flowable<Map<GGLocationUid, String>> =
            taskRepo.getTaskLocationUids(planUid).flowableList(scheduler)
                .switchMap { locationIds ->
                    graphForLocations(locationIds, " > ").flowableList(scheduler)
                        .map { locations -> locations.associate { it.uid to (it.formattedParent() ?: "") } }
                }
}
