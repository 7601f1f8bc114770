/*
 * Keeps the filter and sort choices for one schedule's activity list, using an action, effect and
 * state loop. The view model starts from the filter data already in the data holder and emits one
 * FetchActivityCodes effect. The processor turns that effect into SetActivityCodes actions,
 * reading from one of two repositories depending on a permission flag. The updater turns each
 * action into a new State and writes filter and sort changes back to the data holder, so the
 * holder and the state stay in step. Some branches also report to analytics. The factory needs
 * scheduleUid assigned before create runs.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.ActivityCodeFilter
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityFilterAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivitySortModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The initial state reads filterData() from the holder while the view model is being built, so the
 * holder has to be prepared for this schedule first; Factory.create calls initForSchedule before
 * it runs this constructor.
 */
class ScheduleActivityFilterMobius(
    scheduleUid: ScheduleUid,
    scheduleActivityFilterDataHolder: ScheduleActivityFilterDataHolder,
    scheduleActivityCodesRepository: ScheduleActivityCodesRepository,
    scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository,
    schedulePermissionBearer: SchedulePermissionBearer,
    scheduleActivityFilterAnalytics: ScheduleActivityFilterAnalytics
) : MobiusViewModel<ScheduleActivityFilterMobius.Action, ScheduleActivityFilterMobius.Effect, ScheduleActivityFilterMobius.State, ScheduleActivityFilterMobius.State, Nothing>(
    initialState = State(filterData = scheduleActivityFilterDataHolder.filterData()),
    initialEffects = setOf(Effect.FetchActivityCodes),
    updater = ScheduleActivityFilterUpdater(
        scheduleActivityFilterDataHolder = scheduleActivityFilterDataHolder,
        analytics = scheduleActivityFilterAnalytics
    ),
    processor = ScheduleActivityFilterProcessor(
        scheduleUid = scheduleUid,
        scheduleActivityCodesRepository = scheduleActivityCodesRepository,
        scheduleActivityCodesKeyValueRepository = scheduleActivityCodesKeyValueRepository,
        schedulePermissionBearer = schedulePermissionBearer
    )
) {

    /**
     * The updater handles user choices and the processor's SetActivityCodes result through this
     * same type.
     */
    sealed class Action {
        data class FilterByRange(val type: ScheduleActivityFilterDataHolder.RangeFilterType) : Action()
        object FilterNextRange : Action()
        object FilterPreviousRange : Action()
        object ToggleSortOrder : Action()
        object ClearAllFilters : Action()
        object ClearFilterAssignee : Action()
        data class SetActivityCodes(
            val activityCodes: List<ActivityCodeFilter>
        ) : Action()

        data class FilterAssignee(val assigneeName: String) : Action()
        data class ClearFilterActiviyCode(val activityCodeName: String) : Action()
        data class FilterActivityCode(val activityCode: ActivityCodeFilter) : Action()
        data class SortBy(val sortBy: ScheduleActivitySortModel) : Action()
        data class FilterCritical(val isCritical: Boolean) : Action()
        data class FilterMilestone(val isMilestone: Boolean) : Action()
    }

    /**
     * isLoading starts as true, and only the SetActivityCodes branch sets it to false; no other
     * branch touches it.
     */
    data class State(
        val isLoading: Boolean = true,
        val activityCodes: List<ActivityCodeFilter> = emptyList(),
        val filterData: ScheduleActivityFilterDataHolder.ScheduleActivityFilterData =
            ScheduleActivityFilterDataHolder.ScheduleActivityFilterData()
    )

    /**
     * FetchActivityCodes is the only effect, and it comes only from initialEffects, because no
     * updater branch adds an effect.
     */
    sealed class Effect {
        object FetchActivityCodes : Effect()
    }

    class Factory @Inject constructor(
        private val scheduleActivityFilterDataHolder: ScheduleActivityFilterDataHolder,
        private val scheduleActivityCodesRepository: ScheduleActivityCodesRepository,
        private val scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository,
        private val schedulePermissionBearer: SchedulePermissionBearer,
        private val scheduleActivityFilterAnalytics: ScheduleActivityFilterAnalytics
    ) : ViewModelProvider.Factory {

        /**
         * This must be assigned before create runs; reading an unassigned lateinit property throws
         * UninitializedPropertyAccessException.
         */
        lateinit var scheduleUid: String

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This has to run before the constructor below, because the constructor reads the
            // holder's filter data for the initial state.
            scheduleActivityFilterDataHolder.initForSchedule(ScheduleUid(scheduleUid))
            // The shared analytics instance is changed through apply so that it carries this
            // schedule's uid. The cast to T is unchecked, so create always returns this view model
            // whatever modelClass is asked for.
            return ScheduleActivityFilterMobius(
                scheduleUid = ScheduleUid(scheduleUid),
                scheduleActivityFilterDataHolder = scheduleActivityFilterDataHolder,
                scheduleActivityCodesRepository = scheduleActivityCodesRepository,
                scheduleActivityCodesKeyValueRepository = scheduleActivityCodesKeyValueRepository,
                schedulePermissionBearer = schedulePermissionBearer,
                scheduleActivityFilterAnalytics = scheduleActivityFilterAnalytics.apply { currentScheduleUid = scheduleUid }
            ) as T
        }
    }

    /**
     * Acts as a function from the effect stream to the action stream; invoke merges the
     * transformers chosen below.
     */
    class ScheduleActivityFilterProcessor(
        val scheduleUid: ScheduleUid,
        val scheduleActivityCodesRepository: ScheduleActivityCodesRepository,
        val scheduleActivityCodesKeyValueRepository: ScheduleActivityCodesKeyValueRepository,
        private val schedulePermissionBearer: SchedulePermissionBearer
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap drops the previous repository subscription whenever another FetchActivityCodes
         * arrives. distinct() removes equal entries, so two rows with the same name and
         * valueString become one Legacy filter.
         */
        private val fetchActivityCodes = { effects: Observable<Effect> ->
            effects
                .ofType(Effect.FetchActivityCodes::class.java)
                .switchMap { _ ->
                    scheduleActivityCodesRepository
                        .activityCodeWithScheduleUid(scheduleUid).flowableList()
                        .map { list ->
                            list.filter {
                                // Rows missing a name or a valueString are dropped here, and this
                                // is what makes the !! on the next lines safe.
                                it.name != null && it.valueString != null
                            }.map {
                                ActivityCodeFilter.Legacy(
                                    name = it.name!!,
                                    value = it.valueString!!
                                )
                            }.distinct()
                        }
                        .map { result ->
                            Action.SetActivityCodes(result)
                        }
                        .toObservable()
                }
        }

        /**
         * This path works like the legacy one but filters out no rows; each key-value row is
         * mapped with its uid, key and value, and then distinct() is applied.
         */
        private val fetchActivityCodesKeyValue = { effects: Observable<Effect> ->
            effects
                .ofType(Effect.FetchActivityCodes::class.java)
                .switchMap {
                    scheduleActivityCodesKeyValueRepository
                        .activityCodeWithScheduleUid(scheduleUid).flowableList()
                        .map { list ->
                            list.map {
                                ActivityCodeFilter.KeyValue(
                                    uid = it.uid,
                                    key = it.key,
                                    value = it.value
                                )
                            }.distinct()
                        }
                        .map { result ->
                            Action.SetActivityCodes(result)
                        }
                        .toObservable()
                }
        }

        /**
         * lazy reads the permission flag once, on the first invoke, and picks exactly one
         * transformer. That means SetActivityCodes carries either only Legacy filters or only
         * KeyValue filters, never a mix.
         */
        private val effectToActionTransformers by lazy {
            if (schedulePermissionBearer.scheduleActivityCodesV2Enabled()) {
                listOf(fetchActivityCodesKeyValue)
            } else {
                listOf(fetchActivityCodes)
            }
        }

        /**
         * publish lets every transformer share one subscription to the effect stream. With the
         * single transformer listed, merge simply passes its actions through.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { effect ->
                Observable.merge(
                    effectToActionTransformers.map {
                        effect.compose(it)
                    }
                )
            }
    }

    class ScheduleActivityFilterUpdater(
        private val scheduleActivityFilterDataHolder: ScheduleActivityFilterDataHolder,
        private val analytics: ScheduleActivityFilterAnalytics
    ) : NextUpdater<State, Action, Effect, Nothing> {

        /**
         * Returns the next State for one action. Filter and sort branches also write to the holder
         * through updateFilter and updateSort, and some branches log analytics.
         */
        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State {
            val current = currentState

            return when (action) {
                is Action.SetActivityCodes -> {
                    // The incoming list replaces the previous codes outright; the two lists are
                    // not merged.
                    current.copy(
                        isLoading = false,
                        activityCodes = action.activityCodes
                    )
                }
                is Action.ClearAllFilters -> {
                    // Every filter field goes back to its default except filterRange, which is
                    // copied over, so clearing keeps the chosen range. The sort is left unchanged.
                    current.updateFilter(
                        newFilter = ScheduleActivityFilterDataHolder.ScheduleActivityFilter().copy(
                            filterRange = current.filterData.filter.filterRange
                        )
                    )
                }
                is Action.ToggleSortOrder -> {
                    // Only the direction is flipped; the sort field itself stays as it was.
                    val newSort = current.filterData.sort.copy(
                        isAscending = !current.filterData.sort.isAscending
                    )
                    current.updateSort(newSort)
                }
                is Action.SortBy -> {
                    current.updateSort(action.sortBy)
                }
                is Action.FilterCritical -> {
                    // Analytics is logged every time this action arrives, even when isCritical
                    // already had the requested value.
                    val newFilter = current.filterData.filter.copy(
                        isCritical = action.isCritical
                    )
                    current.updateFilter(newFilter).also {
                        analytics.filter(ScheduleActivityFilterAnalytics.FilterBy.IsCritical)
                    }
                }
                is Action.FilterMilestone -> {
                    val newFilter = current.filterData.filter.copy(
                        isMilestone = action.isMilestone
                    )
                    current.updateFilter(newFilter).also {
                        analytics.filter(ScheduleActivityFilterAnalytics.FilterBy.IsMilestone)
                    }
                }
                is Action.FilterByRange -> {
                    val currentData = current.filterData.filter
                    val currentType = currentData.filterRange.type

                    // If the same range type is chosen again, the current state is returned as is,
                    // with no holder write and no analytics. A different type gets a new
                    // RangeFilter built from the type alone, so any stepping done with next or
                    // previous is not carried over.
                    if (currentType != action.type) {
                        val newFilter = currentData.copy(
                            filterRange = ScheduleActivityFilterDataHolder.RangeFilter(action.type)
                        )
                        current.updateFilter(newFilter).also {
                            analytics.filterRange(action.type)
                        }
                    } else {
                        current
                    }
                }
                is Action.FilterNextRange -> {
                    // Stepping forward or back writes to the holder but logs no analytics.
                    val oldFilter = current.filterData.filter
                    val newFilter = current.filterData.filter.copy(
                        filterRange = oldFilter.filterRange.next()
                    )

                    current.updateFilter(newFilter)
                }
                is Action.FilterPreviousRange -> {
                    val oldFilter = current.filterData.filter
                    val newFilter = current.filterData.filter.copy(
                        filterRange = oldFilter.filterRange.previous()
                    )

                    current.updateFilter(newFilter)
                }
                is Action.ClearFilterAssignee -> {
                    // Only the assignees are cleared; all other filter fields stay the same.
                    current.updateFilter(
                        newFilter = current.filterData.filter.copy(
                            assignees = emptyList()
                        )
                    )
                }
                is Action.FilterAssignee -> {
                    // The toggled result goes to the holder through updateFilter; no analytics is
                    // logged.
                    val newFilter = current.filterData.filter.toggleAssignee(action.assigneeName)

                    current.updateFilter(newFilter)
                }
                is Action.ClearFilterActiviyCode -> {
                    val oldFilter = current.filterData.filter
                    val newFilter = oldFilter.copy(
                        activityCodes = oldFilter.activityCodes.filter {
                            it.name != action.activityCodeName
                        }.toSet()
                    )
                    current.updateFilter(newFilter)
                }
                is Action.FilterActivityCode -> {
                    val oldFilter = current.filterData.filter
                    val newFilter = oldFilter.toggleActivityCode(action.activityCode)

                    // Analytics records only the code's name.
                    current.updateFilter(newFilter).also {
                        analytics.filter(
                            ScheduleActivityFilterAnalytics.FilterBy.ActivityCode(action.activityCode.name)
                        )
                    }
                }
            }
        }

        /**
         * Every filter change in next goes through here, so the holder receives the same filter
         * object that the returned state holds. filterData's sort is kept.
         */
        private fun State.updateFilter(newFilter: ScheduleActivityFilterDataHolder.ScheduleActivityFilter): State{
            val newFilterData = filterData.copy(filter = newFilter)
            return copy(filterData = newFilterData).also {
                scheduleActivityFilterDataHolder.updateFilter(newFilter)
            }
        }

        /**
         * Works like updateFilter but for the sort: the state's sort is replaced and the holder is
         * given the same value, while the filter is kept.
         */
        private fun State.updateSort(sort: ScheduleActivitySortModel): State {
            val newFilterData = filterData.copy(sort = sort)
            return copy(filterData = newFilterData).also {
                scheduleActivityFilterDataHolder.updateSort(newSort = sort)
            }
        }
    }
}
