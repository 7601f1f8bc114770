/*
 * Turns workplan task and task-list actions into analytics events and logs them through a
 * project-scoped analytics datasource. Most public methods build an AnalyticsEvents object from
 * their arguments and log it at once. Quick complete and reopen receive only a task uid, so they
 * load the task from the task repository using the database scheduler and log from the
 * subscription callback. Those subscriptions are collected in a composite disposable that is
 * cleared when the observed lifecycle owner is destroyed. Private mappers convert domain enums for
 * status, priority, type, subtype, sort, range and percentage into the analytics library's enums,
 * and taskLogFilter picks the filter attribute and values to report.
 */
package com.ixlebex.android.schedule.timeline.workplan.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.SchedulePlanTaskEditAttribute
import com.evrinex.analyticslib.SchedulePlanTaskEditAttributeValue
import com.evrinex.analyticslib.SchedulePlanTaskFilterAttribute
import com.evrinex.analyticslib.SchedulePlanTaskFilterAttributeValue
import com.evrinex.analyticslib.SchedulePlanTaskKind
import com.evrinex.analyticslib.SchedulePlanTaskSortAttribute
import com.evrinex.analyticslib.SchedulePlanTaskStatus
import com.evrinex.analyticslib.SchedulePlanTaskType
import com.evrinex.analyticslib.SchedulePlanTaskWorkType
import com.evrinex.analyticslib.SchedulePlanTasksListTimeFrame
import com.evrinex.analyticslib.SchedulePlanView
import com.ixlebex.android.components.schedule.ScheduleExtensions
import com.ixlebex.android.components.schedule.ScheduleWorkplanTaskConnectionType
import com.ixlebex.android.components.schedule.WorkplanExtensions
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ScheduleUserType
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskEditMobius
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius
import com.ixlebex.pgfoundation.asMaybe
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskKind
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.feature.schedules.models.PercentageRangeFilter
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel
import com.ixlebex.pgfoundation.feature.schedules.models.TaskSort
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Every event built here passes null for plan permission level, and every event that has an
 * isConnectedPlan field passes null for it. isConnectedTask is true only when the task's
 * connection type equals CONNECTED, and any other connection type gives false.
 */
class ScheduleWorkplanAnalytics @Inject constructor(
    private val planRepository: ScheduleWorkplanPlanRepository,
    private val taskRepository: ScheduleWorkplanTaskRepository,
    private val analytics: ProjectScopedAnalyticsDatasource,
    @DbScheduler private val dbScheduler: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the task lookups started by getTask. onDestroy calls clear rather than dispose, so the
     * container can still accept new lookups if this instance is called again after destruction.
     */
    private val disposables = CompositeDisposable()

    /**
     * Clearing cancels any task lookup still in flight, so no quick-complete or reopen event is
     * logged for a task that arrives after the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        super.onDestroy(owner)
    }

    /**
     * The event is logged only inside the lookup callback, so nothing is logged if the repository
     * lookup emits no task or is cleared first.
     */
    fun taskQuickComplete(taskUid: ScheduleWorkplanTaskUid) {
        getTask(taskUid) {
            // The task argument of the lookup callback is read here only for its connection type,
            // which sets isConnectedTask.
            val schedulePlanTaskQuickComplete = AnalyticsEvents.SchedulePlanTaskQuickComplete(
                planPermissionLevel = null,
                isConnectedTask = with(WorkplanExtensions) { it.connectionType } == ScheduleWorkplanTaskConnectionType.CONNECTED
            )
            analytics.logAnalyticsEvent(schedulePlanTaskQuickComplete)
        }
    }

    /**
     * Uses the same deferred lookup as taskQuickComplete: the event depends on the loaded task's
     * connection type, so it is logged only after the task is loaded.
     */
    fun taskReopen(taskUid: ScheduleWorkplanTaskUid) {
        getTask(taskUid) {
            val schedulePlanTaskReopen = AnalyticsEvents.SchedulePlanTaskReopen(
                planPermissionLevel = null,
                isConnectedTask = with(WorkplanExtensions) { it.connectionType } == ScheduleWorkplanTaskConnectionType.CONNECTED
            )
            analytics.logAnalyticsEvent(schedulePlanTaskReopen)
        }
    }

    /**
     * Builds the event straight from the details model the caller passes in, with no repository
     * lookup. taskStatus and taskWorkType are null when the task has no status or no subtype.
     */
    fun taskViewed(task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel) {
        val schedulePlanTaskViewed = AnalyticsEvents.SchedulePlanTaskView(
            planPermissionLevel = null,
            taskKind = getAnalyticsTaskKind(task),
            taskType = getAnalyticsTaskType(task),
            taskStatus = getAnalyticsTaskStatus(task),
            taskWorkType = getAnalyticsTaskWorkType(task),
            isConnectedPlan = null,
            isConnectedTask = with(WorkplanExtensions) { task.connectionType } == ScheduleWorkplanTaskConnectionType.CONNECTED
        )
        analytics.logAnalyticsEvent(schedulePlanTaskViewed)
    }

    /**
     * Compares the task as it was before the edit with the update model and logs up to two
     * separate edit events, one for status and one for percent complete. No other field of the
     * update is compared. Both events are reported from the tasks-list view.
     */
    fun taskEdited(
        task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel,
        updateTaskModel: ScheduleWorkplanTaskEditMobius.UpdateTaskModel
    ) {
        val view = SchedulePlanView.TASKS_LIST
        val analyticsTaskKind = getAnalyticsTaskKind(task)
        // Computed once and shared by both edit events below.
        val isScaffolded = with(WorkplanExtensions) { task.connectionType } == ScheduleWorkplanTaskConnectionType.CONNECTED

        // A status edit is logged only when the previous status is non-null and differs from the
        // new one. A task with no previous status never produces a status edit event, even when
        // the update sets one.
        task.status?.let { oldStatus ->
            if (oldStatus != updateTaskModel.status) {
                val attribute = SchedulePlanTaskEditAttribute.STATUS
                val oldValue = getAnalyticsEditValue(oldStatus)
                val newValue = getAnalyticsEditValue(updateTaskModel.status)

                val schedulePlanTaskEdit = AnalyticsEvents.SchedulePlanTaskEdit(
                    planPermissionLevel = null,
                    planView = view,
                    attribute = attribute,
                    attributeValue = newValue,
                    attributePreviousValue = oldValue,
                    taskKind = analyticsTaskKind,
                    isConnectedPlan = null,
                    isConnectedTask = isScaffolded
                )
                analytics.logAnalyticsEvent(schedulePlanTaskEdit)
            }
        }

        // A missing previous percentage is always logged as an edit
        val oldPercentage = task.completionPercentage
        // Equality goes through isEqualPercentage rather than plain ==. Example: a previous value
        // of null with a new value of 40 logs an edit whose previous value maps to CASE0, because
        // the bucket mapper treats null as zero.
        if (oldPercentage == null ||
            !with(SuggestionExtensions) { oldPercentage.isEqualPercentage(updateTaskModel.completionPercentage) }
        ) {
            val attribute = SchedulePlanTaskEditAttribute.PERCENT_COMPLETE
            // task.completionPercentage may still be null here, and getAnalyticsEditValue maps
            // null to CASE0.
            val oldValue = getAnalyticsEditValue(task.completionPercentage)
            val newValue = getAnalyticsEditValue(updateTaskModel.completionPercentage)

            val schedulePlanTaskEdit = AnalyticsEvents.SchedulePlanTaskEdit(
                planPermissionLevel = null,
                planView = view,
                attribute = attribute,
                attributeValue = newValue,
                attributePreviousValue = oldValue,
                taskKind = analyticsTaskKind,
                isConnectedPlan = null,
                isConnectedTask = isScaffolded
            )
            analytics.logAnalyticsEvent(schedulePlanTaskEdit)
        }
    }

    /**
     * Logs that the tasks list was shown. Plan permission level is always null.
     */
    fun planView() {
        val schedulePlanTasksListView = AnalyticsEvents.SchedulePlanTasksListView(
            planPermissionLevel = null
        )
        analytics.logAnalyticsEvent(schedulePlanTasksListView)
    }

    fun planSearch() {
        val schedulePlanTasksListSearch = AnalyticsEvents.SchedulePlanTasksListSearch()
        analytics.logAnalyticsEvent(schedulePlanTasksListSearch)
    }

    /**
     * The reported timeframe depends only on the kind of range filter, not on the dates it covers.
     */
    fun filterByDateRange(dateRangeFilter: ScheduleRangeFilter) {
        val schedulePlanTasksListTimeframe = AnalyticsEvents.SchedulePlanTasksListTimeframe(
            timeFrame = getAnalyticsValue(dateRangeFilter)
        )
        analytics.logAnalyticsEvent(schedulePlanTasksListTimeframe)
    }

    /**
     * isFiltered is passed through unchanged so the sort event can be split by whether a filter
     * was active.
     */
    fun taskListSort(sortType: TaskSort, isFiltered: Boolean) {
        val schedulePlanTasksListSort = AnalyticsEvents.SchedulePlanTasksListSort(
            attribute = getAnalyticsValue(sortType),
            isFiltered = isFiltered
        )
        analytics.logAnalyticsEvent(schedulePlanTasksListSort)
    }

    /**
     * Logs at most one filter event per call. Date-range actions report the chosen selection.
     * Toggle actions report every value currently held in filterData for that category rather than
     * the single toggled item, and log nothing when that category is empty.
     */
    fun taskLogFilter(
        action: ScheduleWorkplanTaskFilterMobius.Action,
        filterData: ScheduleWorkplanTaskFilterDataHolder.ScheduleWorkplanTaskFilterData
    ) {
        // Stays null for actions and selections that match no case, and a null value suppresses
        // logging at the end.
        var attributesPair: Pair<SchedulePlanTaskFilterAttribute, List<SchedulePlanTaskFilterAttributeValue>>? = null
        when (action) {
            is ScheduleWorkplanTaskFilterMobius.Action.SetFilterDateRange -> {
                // Each selection maps to one fixed filter value under the DATE attribute, except
                // Overdue.
                when (action.dateRange.selection) {
                    is DateRangeSelection.Custom -> {
                        attributesPair = Pair(
                            SchedulePlanTaskFilterAttribute.DATE,
                            listOf(
                                SchedulePlanTaskFilterAttributeValue.CUSTOM
                            )
                        )
                    }
                    is DateRangeSelection.Today -> {
                        attributesPair = Pair(
                            SchedulePlanTaskFilterAttribute.DATE,
                            listOf(
                                SchedulePlanTaskFilterAttributeValue.TODAY
                            )
                        )
                    }
                    is DateRangeSelection.Next -> {
                        // Only the WEEK, TWO_WEEKS and MONTH day counts are recognised. For
                        // example, a Next selection with any other rangeInDays value gives null,
                        // and no event is logged.
                        attributesPair = when (action.dateRange.selection.rangeInDays) {
                            DateRangeSelection.WEEK -> {
                                Pair(
                                    SchedulePlanTaskFilterAttribute.DATE,
                                    listOf(
                                        SchedulePlanTaskFilterAttributeValue.NEXT_SEVEN_DAYS
                                    )
                                )
                            }
                            DateRangeSelection.TWO_WEEKS -> {
                                Pair(
                                    SchedulePlanTaskFilterAttribute.DATE,
                                    listOf(
                                        SchedulePlanTaskFilterAttributeValue.NEXT_FOURTEEN_DAYS
                                    )
                                )
                            }
                            DateRangeSelection.MONTH -> {
                                Pair(
                                    SchedulePlanTaskFilterAttribute.DATE,
                                    listOf(
                                        SchedulePlanTaskFilterAttributeValue.NEXT_THIRTY_DAYS
                                    )
                                )
                            }
                            else -> null
                        }
                    }
                    // Overdue is reported under its own OVERDUE attribute with an empty value
                    // list, unlike the other date selections.
                    DateRangeSelection.Overdue -> {
                        attributesPair = Pair(
                            SchedulePlanTaskFilterAttribute.OVERDUE,
                            listOf()
                        )
                    }
                    // Unscheduled is reported under DATE with the UNSCHEDULED value.
                    DateRangeSelection.Unscheduled -> {
                        attributesPair = Pair(
                            SchedulePlanTaskFilterAttribute.DATE,
                            listOf(
                                SchedulePlanTaskFilterAttributeValue.UNSCHEDULED
                            )
                        )
                    }
                    else -> {}
                }
            }
            is ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterUser -> {
                // The user type comes from the kind of user build being toggled: a user, a role or
                // a company.
                attributesPair = filterByAttibutesPair(getUserType(action.user), filterData.filter)
            }
            is ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterUnassigned -> {
                // The unassigned toggle already carries its user type, so no lookup is needed.
                attributesPair =
                    filterByAttibutesPair(action.userType, filterData.filter)
            }
            is ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterType -> {
                // Reports every selected task type, for example TASK and MILESTONE when both are
                // selected.
                if (filterData.filter.type.isNotEmpty()) {
                    attributesPair = Pair(
                        SchedulePlanTaskFilterAttribute.TYPE,
                        filterData.filter.type.map { getAnalyticsValue(it) }.toList()
                    )
                }
            }
            is ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterWorkType -> {
                // Reports every selected subtype, each mapped through the subtype overload of
                // getAnalyticsValue.
                if (filterData.filter.workType.isNotEmpty()) {
                    attributesPair = Pair(
                        SchedulePlanTaskFilterAttribute.TYPE,
                        filterData.filter.workType.map { getAnalyticsValue(it) }.toList()
                    )
                }
            }
            is ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterPriority -> {
                // Reports every selected priority level.
                if (filterData.filter.priority.isNotEmpty()) {
                    attributesPair = Pair(
                        SchedulePlanTaskFilterAttribute.PRIORITY,
                        filterData.filter.priority.map { getAnalyticsValue(it) }.toList()
                    )
                }
            }
            is ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterPercentageComplete -> {
                // Reports every selected percentage bucket, mapped one to one.
                if (filterData.filter.percentageComplete.isNotEmpty()) {
                    attributesPair = Pair(
                        SchedulePlanTaskFilterAttribute.PERCENT_COMPLETE,
                        filterData.filter.percentageComplete.map { getAnalyticsValue(it) }.toList()
                    )
                }
            }
            is ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterStatus -> {
                // Reports every selected status.
                if (filterData.filter.status.isNotEmpty()) {
                    attributesPair = Pair(
                        SchedulePlanTaskFilterAttribute.STATUS,
                        filterData.filter.status.map { getAnalyticsValue(it) }.toList()
                    )
                }
            }
            else -> {
                // Ignored
            }
        }
        // The pair's first element becomes the event attribute and its second element becomes the
        // value list, which may be empty.
        attributesPair?.let { attributes ->
            val schedulePlanTasksListFilter = AnalyticsEvents.SchedulePlanTasksListFilter(
                attribute = attributes.first,
                attributeValue = attributes.second
            )
            analytics.logAnalyticsEvent(schedulePlanTasksListFilter)
        }
    }

    /**
     * Returns the attribute for the given user category only when that category has any selected
     * entry or has its unassigned flag set. The value list is always empty, so which members,
     * roles or companies were chosen is never reported. Example: a ROLE toggle with no roles
     * selected and ROLE not unassigned returns null, and no event is logged.
     */
    private fun filterByAttibutesPair(
        userType: ScheduleUserType,
        filter: ScheduleWorkplanTaskFilterDataHolder.TaskFilter
    ): Pair<SchedulePlanTaskFilterAttribute, List<SchedulePlanTaskFilterAttributeValue>>? {
        var attributesPair: Pair<SchedulePlanTaskFilterAttribute, List<SchedulePlanTaskFilterAttributeValue>>? = null
        val attribute: SchedulePlanTaskFilterAttribute? = when (userType) {
            ScheduleUserType.USER -> {
                // Either a selected assignee or the USER unassigned flag is enough to report
                // MEMBER.
                if (filter.assignee.any() || filter.isUnassigned(ScheduleUserType.USER))
                    SchedulePlanTaskFilterAttribute.MEMBER
                else null
            }
            ScheduleUserType.ROLE -> {
                // Either a selected role or the ROLE unassigned flag is enough to report ROLE.
                if (filter.role.any() || filter.isUnassigned(ScheduleUserType.ROLE))
                    SchedulePlanTaskFilterAttribute.ROLE
                else null
            }
            ScheduleUserType.COMPANY -> {
                // Either a selected company or the COMPANY unassigned flag is enough to report
                // COMPANY.
                if (filter.company.any() || filter.isUnassigned(ScheduleUserType.COMPANY))
                    SchedulePlanTaskFilterAttribute.COMPANY
                else null
            }
        }
        if (attribute != null) {
            attributesPair = Pair(attribute, emptyList())
        }

        return attributesPair
    }

    // Executes a callback with a task from the repository
    private fun getTask(
        taskUid: ScheduleWorkplanTaskUid,
        callback: (task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel) -> Unit
    ): Disposable {
        // The lookup is converted with asMaybe using the database scheduler, and its subscription
        // is added to disposables so onDestroy can cancel it. The callback runs once for each task
        // the lookup emits.
        return taskRepository.getTask(taskUid)
            .asMaybe(dbScheduler)
            .subscribe { task -> callback(task) }
            .addTo(disposables)
    }

    /**
     * Because this when is returned as a value, it must cover every range filter type. Adding a
     * new type will not compile until it is mapped here.
     */
    private fun getAnalyticsValue(filter: ScheduleRangeFilter): SchedulePlanTasksListTimeFrame {
        return when (filter.type) {
            is ScheduleRangeFilter.RangeFilterType.Shiftable.Day -> SchedulePlanTasksListTimeFrame.DAY
            is ScheduleRangeFilter.RangeFilterType.Shiftable.Week -> SchedulePlanTasksListTimeFrame.WEEK
            is ScheduleRangeFilter.RangeFilterType.Shiftable.Month -> SchedulePlanTasksListTimeFrame.MONTH
            is ScheduleRangeFilter.RangeFilterType.All -> SchedulePlanTasksListTimeFrame.ALL
        }
    }

    /**
     * Several names differ between the two enums: NAME maps to TITLE, FINISH_DATE to END_DATE and
     * ASSIGNEE to MEMBER. The exhaustive when forces every new sort option to be mapped.
     */
    private fun getAnalyticsValue(sortType: TaskSort): SchedulePlanTaskSortAttribute {
        return when (sortType) {
            TaskSort.NAME -> SchedulePlanTaskSortAttribute.TITLE
            TaskSort.ID -> SchedulePlanTaskSortAttribute.ID
            TaskSort.STATUS -> SchedulePlanTaskSortAttribute.STATUS
            TaskSort.PERCENTAGE -> SchedulePlanTaskSortAttribute.PERCENT_COMPLETE
            TaskSort.START_DATE -> SchedulePlanTaskSortAttribute.START_DATE
            TaskSort.FINISH_DATE -> SchedulePlanTaskSortAttribute.END_DATE
            TaskSort.ASSIGNEE -> SchedulePlanTaskSortAttribute.MEMBER
            TaskSort.COMPANY -> SchedulePlanTaskSortAttribute.COMPANY
            TaskSort.PRIORITY -> SchedulePlanTaskSortAttribute.PRIORITY
            TaskSort.ROLE -> SchedulePlanTaskSortAttribute.ROLE
        }
    }

    /**
     * Maps to filter values, used when a status filter is toggled. Edit events use the separate
     * getAnalyticsEditValue overload, whose values belong to a different enum.
     */
    private fun getAnalyticsValue(status: ScheduleWorkplanTaskStatus): SchedulePlanTaskFilterAttributeValue {
        return when (status) {
            ScheduleWorkplanTaskStatus.OPEN -> SchedulePlanTaskFilterAttributeValue.OPEN
            ScheduleWorkplanTaskStatus.COMPLETE -> SchedulePlanTaskFilterAttributeValue.COMPLETE
            ScheduleWorkplanTaskStatus.INCOMPLETE -> SchedulePlanTaskFilterAttributeValue.INCOMPLETE
            ScheduleWorkplanTaskStatus.IN_PROGRESS -> SchedulePlanTaskFilterAttributeValue.IN_PROGRESS
            ScheduleWorkplanTaskStatus.BACKLOG -> SchedulePlanTaskFilterAttributeValue.BACKLOG
            ScheduleWorkplanTaskStatus.BLOCKED -> SchedulePlanTaskFilterAttributeValue.BLOCKED
            ScheduleWorkplanTaskStatus.WORK_DONE -> SchedulePlanTaskFilterAttributeValue.WORK_DONE
        }
    }

    /**
     * Gives the same one-to-one mapping as the filter overload, but into the edit-value enum that
     * SchedulePlanTaskEdit expects.
     */
    private fun getAnalyticsEditValue(status: ScheduleWorkplanTaskStatus): SchedulePlanTaskEditAttributeValue {
        return when (status) {
            ScheduleWorkplanTaskStatus.OPEN -> SchedulePlanTaskEditAttributeValue.OPEN
            ScheduleWorkplanTaskStatus.COMPLETE -> SchedulePlanTaskEditAttributeValue.COMPLETE
            ScheduleWorkplanTaskStatus.INCOMPLETE -> SchedulePlanTaskEditAttributeValue.INCOMPLETE
            ScheduleWorkplanTaskStatus.IN_PROGRESS -> SchedulePlanTaskEditAttributeValue.IN_PROGRESS
            ScheduleWorkplanTaskStatus.BACKLOG -> SchedulePlanTaskEditAttributeValue.BACKLOG
            ScheduleWorkplanTaskStatus.BLOCKED -> SchedulePlanTaskEditAttributeValue.BLOCKED
            ScheduleWorkplanTaskStatus.WORK_DONE -> SchedulePlanTaskEditAttributeValue.WORK_DONE
        }
    }

    /**
     * Null is treated as 0 before bucketing. The value goes through toIntPercentage and is
     * compared as a whole number.
     */
    private fun getAnalyticsEditValue(percentage: Float?): SchedulePlanTaskEditAttributeValue {
        val percentageValue = percentage?.let { with(ScheduleExtensions) { it.toIntPercentage } } ?: 0

        // Branches are tried in order. Examples: 0 gives CASE0, 25 gives CASE0_25, 26 gives
        // CASE25_50, 75 gives CASE50_75, 99 gives CASE75_100, and 100 gives CASE100. Any value
        // outside 0 to 99, including a negative one, falls to the else branch and gives CASE100.
        return when {
            percentageValue == 0 -> SchedulePlanTaskEditAttributeValue.CASE0
            percentageValue in 1..25 -> SchedulePlanTaskEditAttributeValue.CASE0_25
            percentageValue in 26..50 -> SchedulePlanTaskEditAttributeValue.CASE25_50
            percentageValue in 51..75 -> SchedulePlanTaskEditAttributeValue.CASE50_75
            percentageValue in 76..99 -> SchedulePlanTaskEditAttributeValue.CASE75_100
            else -> SchedulePlanTaskEditAttributeValue.CASE100
        }
    }

    /**
     * Each percentage range filter maps to the filter value with matching bounds, with no change
     * of boundaries.
     */
    private fun getAnalyticsValue(percentage: PercentageRangeFilter): SchedulePlanTaskFilterAttributeValue {
        return when (percentage) {
            PercentageRangeFilter.Percent0 -> SchedulePlanTaskFilterAttributeValue.CASE0
            PercentageRangeFilter.Percent0_25 -> SchedulePlanTaskFilterAttributeValue.CASE0_25
            PercentageRangeFilter.Percent25_50 -> SchedulePlanTaskFilterAttributeValue.CASE25_50
            PercentageRangeFilter.Percent50_75 -> SchedulePlanTaskFilterAttributeValue.CASE50_75
            PercentageRangeFilter.Percent75_100 -> SchedulePlanTaskFilterAttributeValue.CASE75_100
            PercentageRangeFilter.Percent100 -> SchedulePlanTaskFilterAttributeValue.CASE100
        }
    }

    /**
     * Maps each of the three priority levels to the filter value of the same name.
     */
    private fun getAnalyticsValue(priority: ScheduleWorkplanTaskPriority): SchedulePlanTaskFilterAttributeValue {
        return when (priority) {
            ScheduleWorkplanTaskPriority.LOW -> SchedulePlanTaskFilterAttributeValue.LOW
            ScheduleWorkplanTaskPriority.NORMAL -> SchedulePlanTaskFilterAttributeValue.NORMAL
            ScheduleWorkplanTaskPriority.HIGH -> SchedulePlanTaskFilterAttributeValue.HIGH
        }
    }

    /**
     * Used for type filter toggles. Task-view events use getAnalyticsTaskType, which returns a
     * different enum.
     */
    private fun getAnalyticsValue(type: ScheduleWorkplanTaskType): SchedulePlanTaskFilterAttributeValue {
        return when (type) {
            ScheduleWorkplanTaskType.TASK -> SchedulePlanTaskFilterAttributeValue.TASK
            ScheduleWorkplanTaskType.MILESTONE -> SchedulePlanTaskFilterAttributeValue.MILESTONE
        }
    }

    /**
     * Used for work-type filter toggles. Task-view events use getAnalyticsTaskWorkType, which
     * returns a different enum.
     */
    private fun getAnalyticsValue(subType: ScheduleWorkplanTaskSubType): SchedulePlanTaskFilterAttributeValue {
        return when (subType) {
            ScheduleWorkplanTaskSubType.WORK -> SchedulePlanTaskFilterAttributeValue.WORK
            ScheduleWorkplanTaskSubType.DELIVERY -> SchedulePlanTaskFilterAttributeValue.DELIVERY
            ScheduleWorkplanTaskSubType.INSPECTION -> SchedulePlanTaskFilterAttributeValue.INSPECTION
            ScheduleWorkplanTaskSubType.ROADBLOCK -> SchedulePlanTaskFilterAttributeValue.ROADBLOCK
            ScheduleWorkplanTaskSubType.SAFETY -> SchedulePlanTaskFilterAttributeValue.SAFETY
            ScheduleWorkplanTaskSubType.DOWNTIME -> SchedulePlanTaskFilterAttributeValue.DOWNTIME
        }
    }

    /**
     * Exhaustive over the three user build kinds, so every toggled user resolves to exactly one
     * category.
     */
    private fun getUserType(build: UserModel.Build): ScheduleUserType {
        return when (build) {
            is UserModel.Build.User -> ScheduleUserType.USER
            is UserModel.Build.Role -> ScheduleUserType.ROLE
            is UserModel.Build.Company -> ScheduleUserType.COMPANY
        }
    }

    /**
     * The task kind is non-null here, so this always returns a kind, unlike the status and
     * work-type mappers below.
     */
    private fun getAnalyticsTaskKind(task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel): SchedulePlanTaskKind =
        when (task.kind) {
            ScheduleWorkplanTaskKind.SUMMARY_TASK -> SchedulePlanTaskKind.SUMMARY_TASK
            ScheduleWorkplanTaskKind.STANDALONE_TASK -> SchedulePlanTaskKind.STANDALONE_TASK
            ScheduleWorkplanTaskKind.SUBTASK -> SchedulePlanTaskKind.SUBTASK
        }

    /**
     * Always returns a type, matching the two task types one to one.
     */
    private fun getAnalyticsTaskType(task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel): SchedulePlanTaskType =
        when (task.type) {
            ScheduleWorkplanTaskType.TASK -> SchedulePlanTaskType.TASK
            ScheduleWorkplanTaskType.MILESTONE -> SchedulePlanTaskType.MILESTONE
        }

    /**
     * Returns null when the task has no status, and the view event then carries no status.
     */
    private fun getAnalyticsTaskStatus(task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel): SchedulePlanTaskStatus? =
        task.status?.let { status ->
            when (status) {
                ScheduleWorkplanTaskStatus.OPEN -> SchedulePlanTaskStatus.OPEN
                ScheduleWorkplanTaskStatus.COMPLETE -> SchedulePlanTaskStatus.COMPLETE
                ScheduleWorkplanTaskStatus.INCOMPLETE -> SchedulePlanTaskStatus.INCOMPLETE
                ScheduleWorkplanTaskStatus.IN_PROGRESS -> SchedulePlanTaskStatus.IN_PROGRESS
                ScheduleWorkplanTaskStatus.BACKLOG -> SchedulePlanTaskStatus.BACKLOG
                ScheduleWorkplanTaskStatus.BLOCKED -> SchedulePlanTaskStatus.BLOCKED
                ScheduleWorkplanTaskStatus.WORK_DONE -> SchedulePlanTaskStatus.WORK_DONE
            }
        }

    /**
     * Returns null when the task has no subtype, and the view event then carries no work type.
     */
    private fun getAnalyticsTaskWorkType(task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel): SchedulePlanTaskWorkType? =
        task.subType?.let { subType ->
            when (subType) {
                ScheduleWorkplanTaskSubType.WORK -> SchedulePlanTaskWorkType.WORK
                ScheduleWorkplanTaskSubType.DELIVERY -> SchedulePlanTaskWorkType.DELIVERY
                ScheduleWorkplanTaskSubType.INSPECTION -> SchedulePlanTaskWorkType.INSPECTION
                ScheduleWorkplanTaskSubType.ROADBLOCK -> SchedulePlanTaskWorkType.ROADBLOCK
                ScheduleWorkplanTaskSubType.SAFETY -> SchedulePlanTaskWorkType.SAFETY
                ScheduleWorkplanTaskSubType.DOWNTIME -> SchedulePlanTaskWorkType.DOWNTIME
            }
        }
}
