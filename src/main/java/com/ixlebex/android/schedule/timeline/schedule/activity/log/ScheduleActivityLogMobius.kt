/*
 * Runs the activity log screen for one schedule as a Mobius-style view model. At start it queues
 * four effects. The processor turns each effect into a repository or filter-holder stream that
 * emits actions. The updater folds each action into an immutable State, and search or filter
 * actions queue a new fetch effect carrying the updated Filter. State reports loading until the
 * item list, the name map and the activity count have each arrived at least once.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.ActivityCodeFilter
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.ScheduleActivityFilterData
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Action.Search
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Action.SetScheduleActivites
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Action.SetScheduleActivitesCount
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Action.SetScheduleActivitesNames
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Effect
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Effect.CountScheduleActivities
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Effect.FetchScheduleActivities
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Effect.FetchScheduleActivitiesNames
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Effect.ObserveFilters
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.Event
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.ScheduleActivityLogProcessor
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.ScheduleActivityLogUpdater
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogMobius.State
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.android.schedule.timeline.schedule.util.ScheduleExtensions
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeFilters
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeKeyValueFilters
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityFilterModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The initial FetchScheduleActivities uses a default Filter, so the first list is requested with
 * no search query and default filter data. The ObserveFilters, count and names streams start
 * alongside it.
 */
class ScheduleActivityLogMobius(
    processor: ScheduleActivityLogProcessor,
    updater: ScheduleActivityLogUpdater
) : MobiusViewModel<Action, Effect, State, State, Event>(
    initialState = State(),
    initialEffects = setOf(
        ObserveFilters,
        CountScheduleActivities,
        FetchScheduleActivities(),
        FetchScheduleActivitiesNames
    ),
    updater = updater,
    processor = processor
) {

    companion object {
        /**
         * The negative sentinel separates "count not received yet" from a real count of zero. A
         * zero count ends loading, but a sentinel does not.
         */
        private const val ACTIVITIES_NOT_COUNTED = -1L
    }

    /**
     * Data classes
     */
    data class Filter(
        val searchQuery: String? = null,
        val filterData: ScheduleActivityFilterData = ScheduleActivityFilterData()
    ) {
        /**
         * Only the filter data counts here; a search query alone does not make this true.
         */
        fun isFiltered(): Boolean = filterData.filter.isFiltering

        /**
         * Null and empty queries are treated alike. For example, query "" with no active filter
         * gives false, and query "a" gives true whatever the filter is.
         */
        fun isEnabled(): Boolean = !searchQuery.isNullOrEmpty() || isFiltered()
    }

    data class Loading(
        val itemsLoaded: Boolean = false,
        val activityNamesLoaded: Boolean = false
    ) {
        /**
         * Both flags must be true to stop loading. updateNewFilter clears itemsLoaded again, so
         * each filter or search change reopens loading until the new list arrives.
         */
        val isLoading = !itemsLoaded || !activityNamesLoaded
    }

    /**
     * processItems fills uid with the string form of the model's own uid.
     */
    data class LogItem(
        val uid: String,
        val item: ScheduleActivityLogModel
    )

    data class State(
        val items: List<LogItem> = listOf(),
        val activityNameMap: ActivityNameMap = ActivityNameMap(),
        val filter: Filter = Filter(),
        val loading: Loading = Loading(),
        // Stays ACTIVITIES_NOT_COUNTED until the activity count has been received.
        val activitiesCount: Long = ACTIVITIES_NOT_COUNTED,
        // Incremented on every search or filter change.
        val filterChangedCount: Int = 0
    ) {
        /**
         * True while items or names are pending, or while the count still holds the sentinel. A
         * filter change never resets the count, so after the first count only item reloads affect
         * this.
         */
        val isLoading = loading.isLoading || activitiesCount == ACTIVITIES_NOT_COUNTED
        /**
         * Both the sentinel -1 and a real 0 give false.
         */
        val hasActivities = activitiesCount > 0
        /**
         * Like Filter.isFiltered, this ignores the search query.
         */
        val isFiltering = filter.isFiltered()
    }

    /**
     * Presentation [Action]
     */
    sealed class Action {
        /**
         * Emitted by the processor after a fetch; the updater replaces the whole item list with
         * it.
         */
        data class SetScheduleActivites(val items: List<LogItem>) : Action()
        /**
         * Emitted by the count stream; the updater stores it as is, replacing the sentinel.
         */
        data class SetScheduleActivitesCount(val count: Long) : Action()
        data class SetScheduleActivitesNames(val activityNameMap: ActivityNameMap) : Action()
        /**
         * Sent by searchChanged from the view.
         */
        data class Search(val searchQuery: String) : Action()
        /**
         * Emitted by observeFilters. The updater does not read this payload; it reads the current
         * filter data from the holder instead.
         */
        data class Filter(val filterData: ScheduleActivityFilterData) : Action()
    }

    /**
     * [Effect]
     */
    sealed class Effect {
        object ObserveFilters : Effect()
        object CountScheduleActivities : Effect()
        object FetchScheduleActivitiesNames : Effect()
        /**
         * Carries the complete filter to query with, so the processor needs no access to State.
         */
        data class FetchScheduleActivities(val filter: Filter = Filter()) : Effect()
    }

    /**
     * Internal [Event]
     */
    sealed class Event

    /**
     * Mobius Updater - UI
     */
    class ScheduleActivityLogUpdater @Inject constructor(
        private val filterDataHolder: ScheduleActivityFilterDataHolder
    ) : NextUpdater<State, Action, Effect, Event> {

        /**
         * Maps each action to the next State. Only Search and Filter go through updateNewFilter
         * and queue an effect; the set actions only copy data into State.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (action) {
                is SetScheduleActivites -> setScheduleActivities(action)
                is SetScheduleActivitesNames -> setScheduleActivitiesNames(action)
                is Search -> updateNewFilter(currentState.filter.copy(searchQuery = action.searchQuery))
                is Action.Filter -> updateNewFilter(
                    currentState.filter.copy(
                        filterData = filterDataHolder.filterData()
                    )
                )
                is SetScheduleActivitesCount -> currentState.copy(activitiesCount = action.count)
            }
        }

        /**
         * Queues a fetch for the new filter and marks items as not loaded. The old items stay in
         * State until SetScheduleActivites replaces them. Each call adds one to
         * filterChangedCount, for example 2 becomes 3, even when the new filter equals the old
         * one.
         */
        private fun Next.Builder<State, Effect, Event>.updateNewFilter(newFilter: Filter): State {
            addEffect(FetchScheduleActivities(newFilter))
            return currentState.copy(
                filter = newFilter,
                loading = currentState.loading.copy(itemsLoaded = false),
                filterChangedCount = currentState.filterChangedCount + 1
            )
        }

        /**
         * Replaces the items and marks them loaded, whichever filter they came from.
         */
        private fun Next.Builder<State, Effect, Event>.setScheduleActivities(
            action: SetScheduleActivites
        ) = currentState.copy(
            items = action.items,
            loading = currentState.loading.copy(itemsLoaded = true)
        )

        /**
         * Stores the name map and marks names loaded; itemsLoaded is left unchanged.
         */
        private fun Next.Builder<State, Effect, Event>.setScheduleActivitiesNames(
            action: SetScheduleActivitesNames
        ) = currentState.copy(
            activityNameMap = action.activityNameMap,
            loading = currentState.loading.copy(activityNamesLoaded = true)
        )
    }

    /**
     * Processor - Data
     */
    class ScheduleActivityLogProcessor(
        private val scheduleUid: ScheduleUid,
        private val filterDataHolder: ScheduleActivityFilterDataHolder,
        private val scheduleActivityRepository: ScheduleActivityRepository,
        private val schedulePermissionBearer: SchedulePermissionBearer
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * publish shares one subscription to the effect stream among all transformers. Each
         * transformer picks out its own effect type with ofType, and merge combines their actions
         * into a single output stream.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            return effects.publish {
                Observable.merge(effectToActionTransformers.map { transformer -> transformer(it) })
            }
        }

        /**
         * Holds the injected dependencies so that only the schedule uid has to be given at
         * creation time.
         */
        class Factory @Inject constructor(
            private val filterDataHolder: ScheduleActivityFilterDataHolder,
            private val scheduleActivityRepository: ScheduleActivityRepository,
            private val schedulePermissionBearer: SchedulePermissionBearer
        ) {
            fun create(
                scheduleUid: ScheduleUid
            ): ScheduleActivityLogProcessor {
                return ScheduleActivityLogProcessor(
                    scheduleUid,
                    filterDataHolder,
                    scheduleActivityRepository,
                    schedulePermissionBearer
                )
            }
        }

        /**
         * switchMap means a later ObserveFilters effect replaces the current subscription to the
         * holder. distinctUntilChanged drops repeated equal filter values, so they trigger no
         * refetch.
         */
        private val observeFilters: (Observable<Effect>) -> Observable<out Action> = { effect ->
            effect.ofType(ObserveFilters::class.java).switchMap {
                filterDataHolder.filter
                    .distinctUntilChanged()
                    .map { Action.Filter(it) }
            }
        }

        /**
         * A new CountScheduleActivities effect cancels the previous count subscription and starts
         * a new one.
         */
        private val countScheduleActivities: (Observable<Effect>) -> Observable<out Action> = { effect ->
            effect.ofType(CountScheduleActivities::class.java).switchMap {
                getScheduleActivitiesCount()
                    .map { SetScheduleActivitesCount(it) }
                    .toObservable()
            }
        }

        /**
         * switchMap drops the stream for the previous filter when a new FetchScheduleActivities
         * arrives. As a result, results for an outdated filter stop reaching State after the
         * switch.
         */
        private val fetchScheduleActivitiesWithActivityCodesKeyValue: (Observable<Effect>) -> Observable<out Action> = { effect ->
            effect.ofType(FetchScheduleActivities::class.java).switchMap {
                getScheduleActivitiesV2(it.filter)
                    .map { processItems(items = it) }
                    .map { SetScheduleActivites(items = it) }
                    .toObservable()
            }
        }

        /**
         * Same flow as the V2 variant, but it queries through getScheduleActivities.
         */
        private val fetchScheduleActivities: (Observable<Effect>) -> Observable<out Action> = { effect ->
            effect.ofType(FetchScheduleActivities::class.java).switchMap {
                getScheduleActivities(it.filter)
                    .map { processItems(items = it) }
                    .map { SetScheduleActivites(items = it) }
                    .toObservable()
            }
        }

        /**
         * Turns each name map into an action; a new effect restarts the stream.
         */
        private val fetchScheduleActivitiesNames: (Observable<Effect>) -> Observable<out Action> = { effect ->
            effect.ofType(FetchScheduleActivitiesNames::class.java).switchMap {
                getScheduleActivitiesNames()
                    .map { SetScheduleActivitesNames(it) }
                    .toObservable()
            }
        }

        // Declared after the transformers it lists so that they are already initialized.
        private val effectToActionTransformers = mutableListOf(
            fetchScheduleActivitiesNames,
            observeFilters,
            countScheduleActivities
        ).apply {
            // The permission check runs once, while the processor is being built. Exactly one of
            // the two fetch transformers is added, so each FetchScheduleActivities effect is
            // handled by only one of them.
            add(
                if (schedulePermissionBearer.scheduleActivityCodesV2Enabled()) {
                    fetchScheduleActivitiesWithActivityCodesKeyValue
                } else {
                    fetchScheduleActivities
                }
            )
        }

        /**
         * Keeps only key-value activity codes and groups their uids by code name. For example,
         * codes A/u1, A/u2 and B/u3 become [A:[u1,u2], B:[u3]]. A null query is sent as "", and a
         * null date range sends null for both dates.
         */
        internal fun getScheduleActivitiesV2(filter: Filter): Flowable<List<ScheduleActivityLogModel>> {
            val dateRange = with(ScheduleExtensions) { filter.filterData.filter.filterRange.toDateRange() }
            return (
                scheduleActivityRepository.allActivitiesSearchByV2(
                    uid = scheduleUid,
                    searchQuery = filter.searchQuery.orEmpty(),
                    filterModel = ScheduleActivityFilterModel(
                        sort = filter.filterData.sort,
                        dateFrom = dateRange?.from,
                        dateTo = dateRange?.to,
                        isCritical = filter.filterData.filter.isCritical,
                        isMilestone = filter.filterData.filter.isMilestone,
                        activityCodesKeyValueFilters = filter.filterData
                            .filter
                            .activityCodes
                            .filterIsInstance<ActivityCodeFilter.KeyValue>()
                            .groupBy { it.name }
                            .map { group -> ScheduleActivityCodeKeyValueFilters(group.key, group.value.map { it.uid }) },
                        activityAssigneeFilters = filter.filterData.filter.assignees
                    )
                )
            ).flowableList()
        }

        /**
         * Groups every activity code by name and collects the values. For example, A=x, A=y and
         * B=z become [A:[x,y], B:[z]]. Query and date handling match the V2 method.
         */
        internal fun getScheduleActivities(filter: Filter): Flowable<List<ScheduleActivityLogModel>> {
            val dateRange = with(ScheduleExtensions) { filter.filterData.filter.filterRange.toDateRange() }
            return (
                scheduleActivityRepository.allActivitiesSearchBy(
                    uid = scheduleUid,
                    searchQuery = filter.searchQuery.orEmpty(),
                    filterModel = ScheduleActivityFilterModel(
                        sort = filter.filterData.sort,
                        dateFrom = dateRange?.from,
                        dateTo = dateRange?.to,
                        isCritical = filter.filterData.filter.isCritical,
                        isMilestone = filter.filterData.filter.isMilestone,
                        activityCodesFilters = filter.filterData
                            .filter
                            .activityCodes
                            .groupBy { it.name }
                            .map { group -> ScheduleActivityCodeFilters(group.key, group.value.map { it.value }) },
                        activityAssigneeFilters = filter.filterData.filter.assignees
                    )
                )
            ).flowableList()
        }

        /**
         * distinctUntilChanged compares the raw repository lists, before any mapping. Activities
         * with a null name are left out of the map. If uids repeat, toMap keeps the last name it
         * sees.
         */
        internal fun getScheduleActivitiesNames(): Flowable<ActivityNameMap> {
            return scheduleActivityRepository.activitiesNamesByScheduleUid(scheduleUid).flowableList()
                .distinctUntilChanged()
                .map { it.mapNotNull { activity -> activity.name?.let { activity.uid to it } }.toMap() }
                .map(::ActivityNameMap)
        }

        /**
         * Keeps the repository order and wraps each model with its uid string.
         */
        internal fun processItems(
            items: List<ScheduleActivityLogModel>
        ): List<LogItem> = items.map { LogItem(it.uid.uidString, it) }

        /**
         * Counts only non-WBS activities. Equal consecutive counts are dropped, so the state is
         * not copied again for an unchanged count.
         */
        internal fun getScheduleActivitiesCount(): Flowable<Long> =
            scheduleActivityRepository.countNonWbsActivities(scheduleUid).flowable()
            .distinctUntilChanged()
    }

    /**
     * View - Updates the search query
     */
    fun searchChanged(query: String) {
        // Each call dispatches Search, even for the same query, so every call refetches and
        // increments filterChangedCount.
        action(Action.Search(query))
    }

    /**
     * The same filter holder instance is passed to both the updater and the processor factory, so
     * filter changes observed by the processor and read by the updater come from one shared
     * source.
     */
    class Factory @Inject constructor(
        private val processorFactory: ScheduleActivityLogProcessor.Factory,
        private val filterDataHolder: ScheduleActivityFilterDataHolder
    ) : ViewModelProvider.Factory {

        /**
         * Must be set before the provider calls create; reading it unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var scheduleUid: String

        /**
         * Always builds this view model whatever modelClass asks for; the cast succeeds only when
         * the requested class is this one or a supertype of it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a fresh processor bound to this schedule uid, and a fresh updater, for each
            // created view model.
            return ScheduleActivityLogMobius(
                processor = processorFactory.create(
                    scheduleUid = ScheduleUid(scheduleUid)
                ),
                updater = ScheduleActivityLogUpdater(
                    filterDataHolder = filterDataHolder
                )
            ) as T
        }
    }
}
