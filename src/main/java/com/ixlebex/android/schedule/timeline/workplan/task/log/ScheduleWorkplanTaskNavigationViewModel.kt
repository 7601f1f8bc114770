package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel
import io.reactivex.Observable

/**
 * View model sharing task selection, navigation and plan details state for workplan tasks.
 */
class ScheduleWorkplanTaskNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {

    /** Emits navigation events (non-sticky). */
    val onNavigation = PublishRelay.create<NavigateTo>()

    sealed class NavigateTo {
        data class Details(val task: SelectedPlanTask) : NavigateTo()
    }

    /**
     * Currently selected task.
     *
     * Unlike [onNavigation], this is sticky.
     */
    val taskSelection = BehaviorRelay.createDefault(SelectedItem(null))

    fun navigateToDetails(task: ScheduleWorkplanTaskModel) {
        navigateToDetails(SelectedPlanTask(task.planId, task.uid))
    }

    /** Selects the task and emits a navigation event to its details. */
    fun navigateToDetails(task: SelectedPlanTask) {
        // Selection is updated before the navigation event, so navigation subscribers that read
        // taskSelection see the new task.
        taskSelection.accept(SelectedItem(task))
        onNavigation.accept(NavigateTo.Details(task))
    }

    /** Deselects the task. */
    override fun deselectLogItem() {
        taskSelection.accept(SelectedItem(null))
    }

    data class SelectedItem(val task: SelectedPlanTask?)
    data class SelectedPlanTask(val planUid: ScheduleWorkplanPlanUid, val taskUid: ScheduleWorkplanTaskUid)

    private val hasTasksRelay = BehaviorRelay.createDefault<Map<String, Boolean>>(emptyMap())

    /**
     * Set [hasTasks] status for the given filter key. Once a key has been reported as having
     * tasks, it stays that way.
     */
    fun setHasTasks(key: String, hasTasks: Boolean) {
        /**
         * The relay is created with an empty map, so its value is never null here.
         */
        val map = hasTasksRelay.value!!
        val hadTasks = map.getOrDefault(key, false)
        /**
         * Values are ORed, so true is never overwritten. For example, reporting "a" as true and
         * then false leaves "a" true. A new map is built on each call, so subscribers receive a
         * fresh value.
         */
        hasTasksRelay.accept(map + (key to (hadTasks || hasTasks)))
    }

    /** Whether tasks have been reported for [key]; [HasTasks.Loading] until any report arrives. */
    fun hasTasks(key: String): Observable<HasTasks> = hasTasksRelay
        .map { map ->
            when (map[key]) {
                true -> HasTasks.HasTasks
                false -> HasTasks.Empty
                // Each key stays in Loading until its own first report.
                null -> HasTasks.Loading
            }
        }
        .distinctUntilChanged()

    enum class HasTasks { Loading, Empty, HasTasks }

    /**
     * Currently selected plan details to show. If [PlanDetailsState.Closed], the plan details
     * should not be shown.
     */
    val planDetailsState = BehaviorRelay.createDefault<PlanDetailsState>(PlanDetailsState.Closed)

    fun showPlanDetails(planUid: ScheduleWorkplanPlanUid) {
        planDetailsState.accept(PlanDetailsState.Open(planUid))
    }

    fun closePlanDetails() {
        planDetailsState.accept(PlanDetailsState.Closed)
    }

    /**
     * Returns true only when the back press was used to close open plan details. Otherwise the
     * caller handles it.
     */
    fun onBackPressed(): Boolean = when (planDetailsState.value) {
        is PlanDetailsState.Open -> {
            closePlanDetails()
            true
        }
        else -> false
    }

    sealed class PlanDetailsState {
        data object Closed : PlanDetailsState()
        data class Open(val planUid: ScheduleWorkplanPlanUid) : PlanDetailsState()
    }
}
