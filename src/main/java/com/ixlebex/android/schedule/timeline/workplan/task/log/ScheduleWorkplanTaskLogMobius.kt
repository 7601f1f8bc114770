/*
 * Runs the workplan task log screen as a loop that starts in Loading with FetchData as its first
 * effect. The processor combines the plan name, first weekday, filtered tasks, user, role and
 * company mapping, and task locations from the repositories into SetData actions. The updater
 * folds those actions into a State.Data. Search, clear search and date range actions don't change
 * state themselves: the updater forwards them to the shared ScheduleWorkplanTaskFilterDataHolder,
 * whose filterRelay feeds the processor's task query, and the result comes back as a new SetData.
 * Banner dismissal is written to ScheduleWorkplanPreferences and hidden in state at once, and the
 * Factory and FactoryFactory pair supplies the plan uid at runtime.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.domain.schedule.getMappedUsersRolesCompanies
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.common.toScheduleFirstDayOfTheWeek
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.io.ScheduleWorkplanPreferences
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder.ScheduleWorkplanTaskFilterData
import com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanSettingsModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Calendar
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

private const val ASSISTED_PLAN_UID = "assisted_plan_uid"

/**
 * MVI implementation for the task log in workplan.
 */
class ScheduleWorkplanTaskLogMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: TaskLogProcessor,
    updater: TaskLogUpdater
) : MobiusViewModel<ScheduleWorkplanTaskLogMobius.Action, ScheduleWorkplanTaskLogMobius.Effect, ScheduleWorkplanTaskLogMobius.State, ScheduleWorkplanTaskLogMobius.State, ScheduleWorkplanTaskLogMobius.Event>(
    State.Loading,
    setOf(Effect.FetchData),
    updater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {

    /**
     * Holds the schedulers, the processor factory and the updater, plus the plan uid given at
     * creation. Each create call builds a new processor for that plan uid, so every view model
     * gets its own FetchData pipeline.
     */
    class Factory @AssistedInject constructor(
        @param:UiScheduler private val uiScheduler: Scheduler,
        @param:IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: TaskLogProcessor.Factory,
        private val updater: TaskLogUpdater,
        @Assisted private val planUid: ScheduleWorkplanPlanUid
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a ScheduleWorkplanTaskLogMobius cast to T, so it
         * may only be used to request that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ScheduleWorkplanTaskLogMobius(
                    uiScheduler,
                    effectsScheduler,
                    processorFactory.create(planUid),
                    updater
            ) as T
        }
    }

    @AssistedFactory
    interface FactoryFactory {
        /**
         * Lets the caller pass the plan uid at runtime while Dagger supplies the other constructor
         * arguments of Factory.
         */
        fun create(planUid: ScheduleWorkplanPlanUid): Factory
    }

    sealed class Event {
        /**
         * Added by the updater together with any SetData whose showAllTasks is true.
         */
        data object ShowAllTasks : Event()
    }

    sealed class Action {
        /**
         * One combined snapshot from the processor. Every field except showAllTasks is copied into
         * State.Data, and hasTasks is derived from tasks.
         */
        data class SetData(
            val screenKey: String,
            val planName: String,
            val tasks: List<ScheduleWorkplanTaskLogModel>,
            val usersRolesCompanies: MappedUsersRolesCompanies,
            val locationsMap: Map<GGLocationUid, String>,
            val isFiltered: Boolean,
            val searchQuery: String,
            val firstDayOfTheWeek: ScheduleWorkplanWeekDay,
            val showCreatingBanner: Boolean,
            // Set when the filter has just switched to showing unscheduled tasks.
            val showAllTasks: Boolean,
            val learnMoreLink: String?,
            val showBetaBadge: Boolean
        ) : Action()

        /**
         * Handled by passing the range to the filter data holder, not by changing state directly.
         */
        data class DateRangeFilter(val dateRangeFilter: ScheduleRangeFilter) : Action()

        data class Search(
            val searchQuery: String // Search string
        ) : Action()

        /**
         * The key is written to preferences as dismissed. The processor reads the same preference
         * using the plan uid string.
         */
        data class DismissCreatingBanner(val key: String) : Action()
        data object ClearSearch : Action()
    }

    sealed class Effect {
        data object FetchData : Effect()
    }

    sealed class State {
        data object Loading : State()

        /**
         * These defaults apply whenever an action arrives while the state is still Loading.
         * firstDayOfTheWeek is computed from Calendar.getInstance() each time a Data is built with
         * the default.
         */
        data class Data(
            val screenKey: String = "",
            val planName: String = "",
            val tasks: List<ScheduleWorkplanTaskLogModel> = emptyList(),
            val usersRolesCompanies: MappedUsersRolesCompanies = MappedUsersRolesCompanies(),
            val locationsMap: Map<GGLocationUid, String> = emptyMap(),
            val isFiltered: Boolean = false,
            val searchQuery: String = "",
            val firstDayOfTheWeek: ScheduleWorkplanWeekDay = Calendar.getInstance().toScheduleFirstDayOfTheWeek,
            val showCreatingBanner: Boolean = true,
            val hasTasks: Boolean = false,
            val learnMoreLink: String? = null,
            val showBetaBadge: Boolean = false
        ) : State()
    }

    /**
     * Turns effects into actions for one plan uid. Every repository stream passes dbScheduler to
     * its flowable conversion.
     */
    class TaskLogProcessor @AssistedInject constructor(
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        private val scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository,
        private val scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
        private val scheduleWorkplanSettingsRepository: ScheduleWorkplanSettingsRepository,
        private val userRepository: UserRepository,
        private val locationRepository: GGLocationRepository,
        private val workplanPreferences: ScheduleWorkplanPreferences,
        private val scheduleWorkplanTaskFilterDataHolder: ScheduleWorkplanTaskFilterDataHolder,
        private val projectFeatureFlagStore: ProjectFeatureFlagsStore,
        private val permissionBearer: ScheduleWorkplanPermissionBearer,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // publish gives all transformers one shared subscription to the incoming effects, and
            // merge interleaves their actions into a single stream.
            return effects.publish { effect: Observable<Effect> ->
                Observable.merge<Action>(effectToActionTransformers.map { transformer: (Observable<Effect>) -> Observable<Action> -> effect.compose<Action> { transformer(it) } })
            }
        }

        /**
         * Because of switchMap, a new FetchData drops the previous combined subscription and
         * starts over, which also resets currentUnscheduled to false.
         */
        private val fetchTasks: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
            effects.ofType(
                    Effect.FetchData::class.java
            ).switchMap { effect: Effect.FetchData ->
                var currentUnscheduled = false
                // Read once per FetchData, so a changed flag value appears only after the next
                // fetch. The banner flag and showBetaBadge, by contrast, are read again on every
                // combined emission.
                val learnMoreLinkUrl = learnMoreLink()
                // combineLatest emits nothing until all five sources have emitted at least once,
                // so the state stays Loading until then. After that, a change in any source
                // produces a complete new SetData.
                Observable.combineLatest(
                    getPlanName(),
                    getFirstDayOfTheWeek(),
                    getFilteredTasks(),
                    getMappedUsersRolesCompanies(),
                    getUnfilteredTasksLocations()
                ) { planName, firstDayOfTheWeek, (first, second, third, fourth), usersRolesCompanies, locations ->
                    val showAllTasks = fourth && !currentUnscheduled
                    // Updated only after showAllTasks is computed, so the comparison is against
                    // the previous emission. For unscheduled values false, true, true, false,
                    // true, showAllTasks is false, true, false, false, true. A first emission with
                    // unscheduled true also yields true because currentUnscheduled starts false.
                    currentUnscheduled = fourth
                    // The destructured tuple supplies tasks, isFiltered and searchQuery in the
                    // order getFilteredTasks builds them, and screenKey is the plan uid string.
                    Action.SetData(
                        planUid.uidString,
                        planName,
                        first,
                        usersRolesCompanies,
                        locations,
                        second,
                        third,
                        firstDayOfTheWeek,
                        shouldWhowCreatingBanner,
                        showAllTasks,
                        learnMoreLinkUrl,
                        showBetaBadge()
                    )
                }
            }
        }

        /**
         * Assigned in init, which runs after fetchTasks is initialized because property
         * initializers and init blocks run in declaration order. If init ran before the fetchTasks
         * initializer, the list would hold null.
         */
        private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<Action>>

        private fun learnMoreLink(): String? {
            return projectFeatureFlagStore.stringValueForProjectFlag(
                IxleBexProjectFeatureStringFlag.SCHEDULE_WORKPLAN_LEARN_MORE_LINK
            )
        }

        private fun getPlanName(): Observable<String> {
            return scheduleWorkplanPlanRepository.getPlan(planUid)
                .flowableOptional(dbScheduler)
                .map { o: Optional<ScheduleWorkplanPlanModel> ->
                    val model: ScheduleWorkplanPlanModel? = o.toNullable()
                    // A missing plan maps to an empty name instead of ending the stream, and
                    // distinctUntilChanged then drops repeats of the same name.
                    model?.name ?: ""
                }
                .toObservable()
                .distinctUntilChanged()
        }

        private fun getFirstDayOfTheWeek(): Observable<ScheduleWorkplanWeekDay> {
            return scheduleWorkplanSettingsRepository.select()
                .flowableOptional(dbScheduler)
                .map { o: Optional<ScheduleWorkplanSettingsModel> ->
                    val model: ScheduleWorkplanSettingsModel? = o.toNullable()
                    // With no settings row, the first weekday of the device calendar is used.
                    model?.firstDayOfTheWeek ?: Calendar.getInstance().toScheduleFirstDayOfTheWeek
                }
                .toObservable()
                .distinctUntilChanged()
        }

        private fun getFilteredTasks(): Observable<NTuple4<List<ScheduleWorkplanTaskLogModel>, Boolean, String, Boolean>> {
            // distinctUntilChanged skips filter data equal to the last value. switchMap then drops
            // the query for the previous filter when a new one arrives, so only the latest search
            // and filter produce results.
            return scheduleWorkplanTaskFilterDataHolder.filterRelay
                .distinctUntilChanged()
                .switchMap { filterData: ScheduleWorkplanTaskFilterData ->
                    scheduleWorkplanTaskRepository.allTasksSearchBy(
                            planUid,
                            filterData.searchQuery,
                            filterData.pgfFilterModel
                    )
                        .flowableList(dbScheduler)
                        .map {
                            // Each result list is paired with the filter fields that produced it,
                            // so a SetData never mixes tasks from one filter with the flags of
                            // another.
                            NTuple4(
                                it,
                                filterData.isFiltered,
                                filterData.searchQuery,
                                filterData.unscheduled
                            )
                        }
                        .toObservable()
                        .distinctUntilChanged()
                }
        }

        private fun getUnfilteredTasksLocations(): Observable<Map<GGLocationUid, String>> {
            return with(WorkplanExtensions) {
                // Takes the plan uid and no filter data, so this stream is not queried again when
                // the search or filter changes.
                locationRepository.graphForPlan(
                        scheduleWorkplanTaskRepository,
                        planUid,
                        dbScheduler
                )
            }
                .toObservable()
                .distinctUntilChanged()
        }

        /**
         * Has no distinctUntilChanged, so every emission from the repository produces a new
         * SetData.
         */
        private fun getMappedUsersRolesCompanies() =
            userRepository.getMappedUsersRolesCompanies().toObservable()

        /**
         * Read from preferences on every combined emission, so a dismissal written under the plan
         * uid string keeps the banner hidden in later SetData actions.
         */
        private val shouldWhowCreatingBanner: Boolean
            get() = !workplanPreferences.getCreatingBannerDismissed(planUid.uidString)

        private fun showBetaBadge(): Boolean {
            return permissionBearer.showBetaBadge()
        }

        @AssistedFactory
        interface Factory {
            fun create(planUid: ScheduleWorkplanPlanUid): TaskLogProcessor
        }

        init {
            effectToActionTransformers = listOf(
                fetchTasks
            )
        }
    }

    /**
     * Folds actions into state. Only SetData and DismissCreatingBanner change the state; the other
     * actions write to the filter data holder and return the current data as it is.
     */
    class TaskLogUpdater @Inject constructor(
        private val workplanPreferences: ScheduleWorkplanPreferences,
        private val dataHolder: ScheduleWorkplanTaskFilterDataHolder,
        private val analytics: ScheduleWorkplanAnalytics
    ) : NextUpdater<State, Action, Effect, Event> {

        override fun Next.Builder<State, Effect, Event>.next(
            action: Action
        ): State {
            // While the state is Loading, actions apply to a default Data. So even a Search before
            // the first SetData moves the screen out of Loading, with empty content.
            val data = currentState as? State.Data ?: State.Data()
            val state: State = when (action) {
                is Action.SetData -> {
                    setData(data, action).also {
                        if (action.showAllTasks) {
                            // The event is emitted once for each change of the unscheduled filter
                            // from false to true.
                            addEvent(Event.ShowAllTasks)
                        }
                    }
                }
                is Action.Search -> {
                    // The filter change reaches the processor through filterRelay and returns as a
                    // SetData, so state is left as it is here.
                    dataHolder.search(action.searchQuery)
                    data
                }
                Action.ClearSearch -> {
                    dataHolder.clearSearch()
                    data
                }
                is Action.DateRangeFilter -> {
                    // Reads the current range before the holder is updated, so the comparison is
                    // against the previous filter. Analytics are sent only when the range type's
                    // class changes, so choosing another range of the same type class logs
                    // nothing.
                    if (dataHolder.filterData().quickDateRangeFilter.type.javaClass !=
                            action.dateRangeFilter.type.javaClass) {
                        analytics.filterByDateRange(action.dateRangeFilter)
                    }

                    dataHolder.filterByDateRange(action.dateRangeFilter)
                    data
                }
                is Action.DismissCreatingBanner -> {
                    // Persisted first so that later SetData actions, which read the preference
                    // again, keep the banner hidden. The copy hides it at once without waiting for
                    // them.
                    workplanPreferences.setCreatingBannerDismissed(action.key)
                    data.copy(showCreatingBanner = false)
                }
            }
            return state
        }

        private fun setData(data: State.Data, action: Action.SetData): State {
            // hasTasks latches: once any SetData has carried tasks, it stays true. For example,
            // tasks [a] followed by a search that returns [] leaves tasks empty but hasTasks true.
            return data.copy(
                screenKey = action.screenKey,
                planName = action.planName,
                tasks = action.tasks,
                usersRolesCompanies = action.usersRolesCompanies,
                locationsMap = action.locationsMap,
                isFiltered = action.isFiltered,
                searchQuery = action.searchQuery,
                firstDayOfTheWeek = action.firstDayOfTheWeek,
                showCreatingBanner = action.showCreatingBanner,
                hasTasks = data.hasTasks || action.tasks.isNotEmpty(),
                learnMoreLink = action.learnMoreLink,
                showBetaBadge = action.showBetaBadge
            )
        }
    }

    companion object {
        const val LOCATION_SEPARATOR = " > "
    }
}
