/*
 * Keeps the filter and sort choices for a workplan's task list as view-model state. The UI sends
 * an Action. TaskFilterUpdater forwards it to the shared ScheduleWorkplanTaskFilterDataHolder,
 * copies the filter data the holder returns into a new State, and logs the action with that
 * result. Factory is made per plan through FactoryFactory: it seeds the first State from the
 * holder's data for that plan and builds a processor for the same plan. TaskFilterProcessor turns
 * Effects back into Actions over one shared subscription.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ScheduleUserType
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder.ScheduleWorkplanTaskFilterData
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.feature.schedules.models.PercentageRangeFilter
import com.ixlebex.pgfoundation.feature.schedules.models.TaskSortModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

private const val ASSISTED_PLAN_UID = "assisted_plan_uid"

/**
 * Passes the updater, built here from the holder and analytics, and the processor on to
 * MobiusViewModel, with State filling two of its type slots.
 */
class ScheduleWorkplanTaskFilterMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    initialState: ScheduleWorkplanTaskFilterMobius.State,
    processor: ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor,
    scheduleWorkplanTaskFilterDataHolder: ScheduleWorkplanTaskFilterDataHolder,
    analytics: ScheduleWorkplanAnalytics
) : MobiusViewModel<
    ScheduleWorkplanTaskFilterMobius.Action,
    ScheduleWorkplanTaskFilterMobius.Effect,
    ScheduleWorkplanTaskFilterMobius.State,
    ScheduleWorkplanTaskFilterMobius.State,
    ScheduleWorkplanTaskFilterMobius.Event>(
    initialState,
    updater = ScheduleWorkplanTaskFilterMobius.TaskFilterUpdater(scheduleWorkplanTaskFilterDataHolder, analytics),
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {
    /**
     * The default ScheduleWorkplanTaskFilterData() applies only when State is built without an
     * argument, and Factory always passes one.
     */
    data class State(
        val filterData: ScheduleWorkplanTaskFilterData = ScheduleWorkplanTaskFilterData()
    )

    /**
     * Each subclass maps to exactly one data-holder call in TaskFilterUpdater, whose when has no
     * else branch, so a new subclass does not compile until it gets a branch there.
     */
    sealed class Action {
        data object ClearAllFilters : Action()

        data object ToggleSortOrder : Action()

        data object ClearFilterDateRange : Action()
        data class SetFilterDateRange(val dateRange: FilterDateRange) : Action()

        data object ClearFilterStatus : Action()
        data class ToggleFilterStatus(val status: ScheduleWorkplanTaskStatus) : Action()

        data object ClearFilterWorkType : Action()
        data class ToggleFilterWorkType(val workType: ScheduleWorkplanTaskSubType) : Action()

        data object ClearFilterType : Action()
        data class ToggleFilterType(val type: ScheduleWorkplanTaskType) : Action()

        data object ClearFilterPriority : Action()
        data class ToggleFilterPriority(val priority: ScheduleWorkplanTaskPriority) : Action()

        data object ClearFilterPercentageComplete : Action()
        data class ToggleFilterPercentageComplete(val percentageComplete: PercentageRangeFilter) : Action()

        /**
         * User filters carry a ScheduleUserType for clearing and for toggling unassigned, but
         * ToggleFilterUser passes only the user model.
         */
        data class ClearFilterUser(val userType: ScheduleUserType) : Action()
        data class ToggleFilterUser(val user: UserModel.Build) : Action()
        data class ToggleFilterUnassigned(val userType: ScheduleUserType) : Action()

        data class SortBy(val sort: TaskSortModel) : Action()
    }

    sealed class Effect

    sealed class Event

    /**
     * Holds planUid, its only assisted argument, so every view model it creates reads and
     * processes the same plan; effects run on the IO scheduler.
     */
    class Factory @AssistedInject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: TaskFilterProcessor.Factory,
        private val scheduleWorkplanTaskFilterDataHolder: ScheduleWorkplanTaskFilterDataHolder,
        private val analytics: ScheduleWorkplanAnalytics,
        @Assisted private val planUid: ScheduleWorkplanPlanUid
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not consulted and the cast is unchecked, so T must be
         * ScheduleWorkplanTaskFilterMobius or one of its supertypes.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A new view model starts from what the holder returns for this plan at creation, not
            // from the default filter data.
            val state = State(scheduleWorkplanTaskFilterDataHolder.filterData(planUid))
            return ScheduleWorkplanTaskFilterMobius(
                uiScheduler,
                effectsScheduler,
                state,
                processorFactory.create(planUid),
                scheduleWorkplanTaskFilterDataHolder,
                analytics
            ) as T
        }
    }

    /**
     * Gives callers that know planUid only at runtime a Factory whose other arguments come from
     * the graph.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(planUid: ScheduleWorkplanPlanUid): Factory
    }

    /**
     * Acts as a function from the Effect stream to an Action stream and is built per plan by its
     * assisted Factory.
     */
    class TaskFilterProcessor @AssistedInject constructor(
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        private val scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        private val effectToActionTransformers: List<(Observable<Effect>) -> ObservableSource<Action>> = emptyList()

        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // Inside the publish selector, every transformer shares one subscription to effects,
            // so upstream work runs once rather than once per transformer.
            return effects.publish { shared ->
                val actionEffects = effectToActionTransformers.map { transformer ->
                    shared.compose(transformer)
                }
                // Actions from all transformers are interleaved as they arrive, and an error from
                // any one of them ends the merged stream.
                Observable.merge(actionEffects)
            }
        }

        @AssistedFactory
        interface Factory {
            fun create(planUid: ScheduleWorkplanPlanUid): TaskFilterProcessor
        }
    }

    /**
     * Each new State takes its filter data wholly from the holder's return value, since filterData
     * is the only field copy replaces.
     */
    class TaskFilterUpdater(
        private val dataHolder: ScheduleWorkplanTaskFilterDataHolder,
        private val analytics: ScheduleWorkplanAnalytics
    ) : NextUpdater<State, Action, Effect, Event> {
        /**
         * For example, ToggleFilterStatus(status) calls dataHolder.toggleFilterStatus(status),
         * places the result in a copy of currentState, logs it and returns that copy.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            val state = when (action) {
                Action.ClearAllFilters -> currentState.copy(filterData = dataHolder.clearFilterAll())
                Action.ToggleSortOrder -> currentState.copy(filterData = dataHolder.toggleSortOrder())

                is Action.ClearFilterDateRange -> currentState.copy(filterData = dataHolder.clearFilterDateRange())
                is Action.SetFilterDateRange -> currentState.copy(filterData = dataHolder.setFilterDateRange(action.dateRange))

                is Action.ClearFilterStatus -> currentState.copy(filterData = dataHolder.clearFilterStatus())
                is Action.ToggleFilterStatus -> currentState.copy(filterData = dataHolder.toggleFilterStatus(action.status))

                is Action.ClearFilterWorkType -> currentState.copy(filterData = dataHolder.clearFilterWorkType())
                is Action.ToggleFilterWorkType -> currentState.copy(filterData = dataHolder.toggleFilterWorkType(action.workType))

                is Action.ClearFilterType -> currentState.copy(filterData = dataHolder.clearFilterType())
                is Action.ToggleFilterType -> currentState.copy(filterData = dataHolder.toggleFilterType(action.type))

                is Action.ClearFilterPriority -> currentState.copy(filterData = dataHolder.clearFilterPriority())
                is Action.ToggleFilterPriority -> currentState.copy(filterData = dataHolder.toggleFilterPriority(action.priority))

                is Action.ClearFilterPercentageComplete -> currentState.copy(filterData = dataHolder.clearFilterPercentageComplete())
                is Action.ToggleFilterPercentageComplete -> currentState.copy(filterData = dataHolder.toggleFilterPercentageComplete(action.percentageComplete))

                is Action.ClearFilterUser -> currentState.copy(filterData = dataHolder.clearFilterUser(action.userType))
                is Action.ToggleFilterUser -> currentState.copy(filterData = dataHolder.toggleFilterUser(action.user))
                is Action.ToggleFilterUnassigned -> currentState.copy(filterData = dataHolder.toggleFilterUnassigned(action.userType))

                is Action.SortBy -> currentState.copy(filterData = dataHolder.sortBy(action.sort))
            }

            // Runs after the holder call, so analytics sees the filter data as it is after the
            // action, once per action.
            analytics.taskLogFilter(action, state.filterData)
            return state
        }
    }
}
