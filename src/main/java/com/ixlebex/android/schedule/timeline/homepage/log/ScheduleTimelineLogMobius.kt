/*
 * Drives a screen listing schedules and workplan plans, built on a Mobius-style loop in which the
 * updater turns actions into state and effects, and the processor turns effects back into actions.
 * At start it dispatches FetchTimeline, whose processor combines last-viewed sync versions, users,
 * search-filtered schedules and search-filtered plans into one SetData action that the updater
 * copies into State. Search and ClearSearch only touch the shared ScheduleTimelineDataHolder,
 * whose searchQuery stream re-runs the repository queries. ScheduleViewed becomes a
 * MarkScheduleViewed effect that stores the viewed version and bumps the holder's viewed count,
 * which recomputes the updated flags.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.mappedUsers
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Action
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Action.ClearSearch
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Action.NoAction
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Action.ScheduleViewed
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Action.Search
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Action.SetData
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Effect
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Effect.FetchTimeline
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Effect.MarkScheduleViewed
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.State
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.TimelineProcessor
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.TimelineUpdater
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanLogModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Starts from an empty State and the single initial effect FetchTimeline; effects are processed on
 * the injected IO scheduler and states are delivered on the UI scheduler.
 */
class ScheduleTimelineLogMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: TimelineProcessor,
    updater: TimelineUpdater
) : MobiusViewModel<Action, Effect, State, State, Nothing>(
    State(),
    setOf(FetchTimeline),
    updater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {

    /**
     * Every field is replaced together by a SetData action, so searchQuery here is the query that
     * produced the shown lists, not necessarily the latest one typed.
     */
    data class State(
        val schedules: List<ScheduleLogItem> = emptyList(),
        val plans: List<ScheduleWorkplanPlanLogModel> = emptyList(),
        val searchQuery: String = "",
        val showBetaBadge: Boolean = false
    )

    sealed class Effect {
        object FetchTimeline : Effect()
        data class MarkScheduleViewed(val item: ScheduleLogItem) : Effect()
    }

    sealed class Action {
        data class SetData(
            val schedules: List<ScheduleLogItem>,
            val plans: List<ScheduleWorkplanPlanLogModel>,
            val searchQuery: String,
            val showBetaBadge: Boolean
        ) : Action()

        object ClearSearch : Action()
        data class Search(val searchQuery: String) : Action()
        object NoAction : Action()
        data class ScheduleViewed(val item: ScheduleLogItem) : Action()
    }

    /**
     * The updated flag is true only when a stored last-viewed version exists and is lower than
     * syncVersion.
     */
    data class ScheduleLogItem(
        val uid: ScheduleUid,
        val name: String,
        val updatedAt: AbsoluteDateTime?,
        val updatedBy: String?,
        val syncVersion: Long,
        val planName: String?,
        val connectedPlans: Int,
        val updated: Boolean
    )

    class Factory @Inject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processor: TimelineProcessor,
        private val updater: TimelineUpdater
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ScheduleTimelineLogMobius(
                uiScheduler,
                effectsScheduler,
                processor,
                updater
            ) as T
        }
    }

    class TimelineProcessor @Inject constructor(
        private val scheduleRepository: ScheduleRepository,
        private val scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository,
        private val userRepository: UserRepository,
        private val schedulePreferences: SchedulePreferences,
        private val scheduleTimelineDataHolder: ScheduleTimelineDataHolder,
        private val permissionBearer: ScheduleWorkplanPermissionBearer,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish shares one upstream subscription among all transformers; each filters its
            // own effect type, and their action streams are merged into one.
            return effectsOnBgThread.publish { effects ->
                effectToActionTransformers.map { effectTransformer ->
                    effects.compose(ObservableTransformer<Effect, Action> { effectTransformer(it) })
                }.let { Observable.merge(it) }
            }
        }

        private val fetchTimeline: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(FetchTimeline::class.java)
                .switchMap {
                    // combineLatest emits only after all four sources have emitted once, then
                    // again whenever any of them changes; switchMap drops the previous combination
                    // if FetchTimeline arrives again.
                    Flowable.combineLatest(
                        getScheduleLastViewedVersions(),
                        getUsers(),
                        getSchedules(),
                        getPlans()
                    ) { scheduleLastViewedVersions, users, schedules, (plans, searchQuery) ->

                        setScheduleInitialSyncVersions(schedules, scheduleLastViewedVersions)

                        // The lastViewed map used here was read before initial versions were
                        // stored, so a schedule seen for the first time has no entry and is
                        // reported as not updated.
                        val items = processSchedules(schedules, users, scheduleLastViewedVersions)

                        // Replaces the plan's updatedBy user key with that user's name; it becomes
                        // null when the key is missing from the users map.
                        val mappedPlans = plans.map {
                            it.copy(
                                updatedBy = it.updatedBy?.let { updatedBy -> users[updatedBy]?.name }
                            )
                        }

                        // searchQuery comes paired with the plans, so it always matches the query
                        // those plans were loaded for; the beta badge flag is re-read on every
                        // emission.
                        SetData(items, mappedPlans, searchQuery, showBetaBadge())
                    }
                        .toObservable()
                }
        }

        private val markScheduleViewed: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(MarkScheduleViewed::class.java)
                .switchMap { (item) ->
                    updateScheduleLastViewedVersion(item)
                    // The preference update runs synchronously when the effect arrives; NoAction
                    // is emitted only to satisfy the stream type and leaves state unchanged.
                    Observable.just(NoAction)
                }
        }

        /**
         * Each entry receives the whole shared effect stream and must filter by type itself.
         */
        private val effectToActionTransformers = listOf<
            (Observable<Effect>) -> Observable<Action>
            >(
            fetchTimeline,
            markScheduleViewed
                // You can insert/combine more transformers to handle other Effect types
        )

        /**
         * The emitted count is ignored; each emission only triggers a fresh read of the stored
         * map, so the viewed count must change for new versions to be seen.
         */
        internal fun getScheduleLastViewedVersions(): Flowable<Map<String, Long>> =
            scheduleTimelineDataHolder.scheduleViewedCount.map {
                schedulePreferences.scheduleLastViewedSyncVersionsMap()
            }

        internal fun getUsers(): Flowable<Map<String, UserModel.Build.User>> = userRepository.mappedUsers

        /**
         * When the search changes, switchMap cancels the previous query; distinctUntilChanged
         * drops database re-emissions with an equal list.
         */
        internal fun getSchedules(): Flowable<List<ScheduleLogModel>> =
            scheduleTimelineDataHolder.searchQuery.switchMap { search ->
                scheduleRepository.getScheduleLog(search).flowableList(dbScheduler)
                    .distinctUntilChanged()
            }

        /**
         * Pairing with the search keeps results and query together; distinctUntilChanged compares
         * the whole pair.
         */
        internal fun getPlans(): Flowable<Pair<List<ScheduleWorkplanPlanLogModel>, String>> =
            scheduleTimelineDataHolder.searchQuery.switchMap { search ->
                scheduleWorkplanPlanRepository.getPlanLog(search).flowableList(dbScheduler)
                    .map { plans -> plans to search }
                    .distinctUntilChanged()
            }

        /**
         * Order matters: the version is saved before scheduleViewed, so the re-read triggered by
         * the holder sees the new value.
         */
        internal fun updateScheduleLastViewedVersion(item: ScheduleLogItem) {
            schedulePreferences.updateScheduleLastViewedSyncVersion(item.uid, item.syncVersion)
            scheduleTimelineDataHolder.scheduleViewed()
        }

        internal fun setScheduleInitialSyncVersions(
            items: List<ScheduleLogModel>,
            lastViewedVersions: Map<String, Long>
        ) {
            // Only schedules with no stored entry get one, set to their current syncVersion; e.g.
            // stored {a: 3} and schedules a(5), b(2) store just {b: 2}, so a keeps showing as
            // updated.
            val versions = items
                .filterNot { lastViewedVersions.containsKey(it.uid.uidString) }
                .associate { it.uid.uidString to it.syncVersion }

            schedulePreferences.setScheduleInitialSyncVersions(versions)
        }

        /**
         * Example: stored 5 and syncVersion 7 gives updated true; stored 7 gives false; no entry
         * falls back to Long.MAX_VALUE and gives false.
         */
        internal fun processSchedules(
            schedules: List<ScheduleLogModel>,
            users: Map<String, UserModel.Build.User>,
            lastViewedVersions: Map<String, Long>
        ): List<ScheduleLogItem> = schedules.map { schedule ->
            ScheduleLogItem(
                uid = schedule.uid,
                name = schedule.name,
                updatedAt = schedule.updatedAt,
                updatedBy = schedule.updatedBy?.let { users[it]?.name },
                syncVersion = schedule.syncVersion,
                planName = schedule.planName,
                connectedPlans = schedule.connectedPlans.toInt(),
                updated = (lastViewedVersions[schedule.uid.uidString]
                    ?: Long.MAX_VALUE) < schedule.syncVersion
            )
        }

        internal fun showBetaBadge(): Boolean = permissionBearer.showBetaBadge()
    }

    class TimelineUpdater @Inject constructor(private val dataHolder: ScheduleTimelineDataHolder) :
        NextUpdater<State, Action, Effect, Nothing> {
        /**
         * Only SetData changes state; Search and ClearSearch act on the data holder, whose
         * searchQuery stream re-runs the queries, and the new query reaches State later through
         * SetData.
         */
        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State {
            var currentState = this.currentState
            when (action) {
                is SetData -> currentState = setData(currentState, action)
                is Search -> dataHolder.search(action.searchQuery)
                is ScheduleViewed -> addEffect(MarkScheduleViewed(action.item))
                ClearSearch -> dataHolder.clearSearch()
                NoAction -> {
                    // no op
                }
            }
            return currentState
        }

        /**
         * Overwrites all four fields, so the shown data never mixes results from two different
         * emissions.
         */
        private fun setData(state: State, action: SetData): State {
            return state.copy(
                schedules = action.schedules,
                plans = action.plans,
                searchQuery = action.searchQuery,
                showBetaBadge = action.showBetaBadge
            )
        }
    }
}
