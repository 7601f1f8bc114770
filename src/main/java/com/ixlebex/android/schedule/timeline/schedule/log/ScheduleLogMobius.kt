/*
 * Builds the state for a screen that lists schedules, flags those whose sync version has moved
 * past the last viewed version, and shows a banner while activity-code sync is not complete and
 * not dismissed. The view model is passed an empty State and the FetchSchedules and
 * ObserveActivityCodesSyncState effects as its starting effects. ScheduleLogProcessor turns
 * effects into actions using the repositories and preferences, and ScheduleLogUpdater folds those
 * actions into State, sometimes adding further effects. Marking an item viewed saves its version,
 * then OnChangesSaved leads to a new FetchSchedules, so the updated flags are worked out again.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.mappedUsers
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import dagger.assisted.AssistedFactory
import javax.inject.Inject

/**
 * Wires the processor and updater into MobiusViewModel, which uses State both as model and as
 * rendered view state.
 */
class ScheduleLogMobius(
    processor: ScheduleLogProcessor,
    updater: ScheduleLogUpdater
) : MobiusViewModel<
        ScheduleLogMobius.Action,
        ScheduleLogMobius.Effect,
        ScheduleLogMobius.State,
        ScheduleLogMobius.State,
        ScheduleLogMobius.Event>(
    State(),
    setOf(
        Effect.FetchSchedules,
        Effect.ObserveActivityCodesSyncState
    ),
    updater,
    processor
) {

    /**
     * One row of the log; updated is true only when a last-viewed version exists and is lower than
     * syncVersion.
     */
    data class LogItem(
        val uid: String,
        val name: String,
        val updatedAt: AbsoluteDateTime?,
        val updatedBy: String?,
        val syncVersion: Long,
        val updated: Boolean
    )

    /**
     * Maps the effect stream to an action stream, with one transformer per effect type;
     * bannerState is supplied at creation through the assisted Factory, and the other dependencies
     * come from injection.
     */
    class ScheduleLogProcessor @AssistedInject constructor(
        private val scheduleRepository: ScheduleRepository,
        private val userRepository: UserRepository,
        private val schedulePreferences: SchedulePreferences,
        private val currentProjectUid: ProjectUid,
        private val syncStateStorage: SyncStateStorage,
        @Assisted private val bannerState: ScheduleLogBannerStateViewModel
    ) : (Observable<Effect>) -> Observable<out Action> {

        @AssistedFactory
        interface Factory {
            fun create(bannerState: ScheduleLogBannerStateViewModel): ScheduleLogProcessor
        }

        /*
          --------------------------------------------------------------------------------------------------------------------
          Redux epics
          --------------------------------------------------------------------------------------------------------------------
        */

        private val fetchSchedules: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.FetchSchedules::class.java)
                .switchMap {
                    // Read once per FetchSchedules, outside combineLatest, so every later emission
                    // of schedules or users reuses this snapshot, and versions written by
                    // setScheduleInitialSyncVersions only show up after the next fetch.
                    val lastViewedVersions = scheduleLastViewedVersions

                    // Emits nothing until both schedules and users have emitted once, then emits
                    // again whenever either changes; switchMap drops the previous combination when
                    // a new FetchSchedules arrives.
                    Flowable.combineLatest(
                        schedules,
                        users,
                        BiFunction { schedules: List<ScheduleModel>, users: Map<String, UserModel.Build.User> ->
                            setScheduleInitialSyncVersions(schedules, lastViewedVersions)
                            processItems(schedules, users, lastViewedVersions)
                        }
                    )
                        .map { Action.SetSchedules(it) }
                        .toObservable()
                }
        }

        /**
         * The preference write runs synchronously before OnChangesSaved is emitted, so the refetch
         * triggered by the updater reads the new version and clears the item's updated flag.
         */
        private val markScheduleViewed: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.MarkScheduleViewed::class.java)
                .switchMap { effect ->
                    updateScheduleLastViewedVersion(effect.item)
                    Observable.just(Action.OnChangesSaved)
                }
        }

        private val observeActivityCodesSyncState: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.ObserveActivityCodesSyncState::class.java)
                .switchMap {
                    // Reduces each run state of the activity-codes download task for the current
                    // project to true only when it is Complete.
                    val syncCompleted = syncStateStorage
                        .streamForTaskInProject(
                            currentProjectUid,
                            DownloadTask.SCHEDULE_ACTIVITY_CODES
                        )
                        .map { it is DownloadTaskRunState.Complete }

                    // The banner shows only while sync is not complete and it has not been
                    // dismissed; for example, sync running with the banner not dismissed gives
                    // true, and a later dismiss gives false. distinctUntilChanged drops repeated
                    // values.
                    Observable
                        .combineLatest(
                            syncCompleted,
                            bannerState.bannerDismissed,
                            BiFunction { isSyncComplete: Boolean, bannerDismissed: Boolean ->
                                Action.SetShouldShowBanner(!isSyncComplete && !bannerDismissed)
                            }
                        )
                        .distinctUntilChanged()
                }
        }

        /*
          --------------------------------------------------------------------------------------------------------------------
          Setup
          --------------------------------------------------------------------------------------------------------------------
        */

        private val effectToActionTransformers = listOf(
            fetchSchedules,
            markScheduleViewed,
            observeActivityCodesSyncState
        )

        override operator fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // publish shares one subscription to the effect stream among all three transformers;
            // each keeps only its own effect type via ofType, and the results are merged into one
            // action stream.
            return effects.publish { effect ->
                val actions = effectToActionTransformers.map { exhibit -> effect.compose(exhibit) }
                Observable.merge(actions)
            }
        }

        /*
          --------------------------------------------------------------------------------------------------------------------
          Effect handlers
          --------------------------------------------------------------------------------------------------------------------
        */

        private val schedules: Flowable<List<ScheduleModel>>
            /**
             * A getter, so each access builds a new Flowable from the repository's valid
             * schedules.
             */
            private get() = scheduleRepository.selectAllValid().flowableList()

        private val users: Flowable<Map<String, UserModel.Build.User>>
            private get() = userRepository.mappedUsers

        private fun updateScheduleLastViewedVersion(item: LogItem) {
            schedulePreferences.updateScheduleLastViewedSyncVersion(item.uid, item.syncVersion)
        }

        /**
         * Also a getter, so each access reads the map from preferences again.
         */
        private val scheduleLastViewedVersions: Map<String, Long>
            private get() = schedulePreferences.scheduleLastViewedSyncVersionsMap()

        /**
         * Only schedules with no key in the snapshot are stored. For example, with a snapshot of
         * {a: 3} and schedules a at version 5 and b at version 2, the call is given {b: 2}.
         * Because the snapshot is fixed per fetch, b is passed again on each combined emission
         * until the next fetch.
         */
        private fun setScheduleInitialSyncVersions(items: List<ScheduleModel>, lastViewedVersions: Map<String, Long?>) {
            items.filterNot {
                lastViewedVersions.containsKey(it.uid.uidString)
            }.associate {
                it.uid.uidString to it.syncVersion
            }.also {
                schedulePreferences.setScheduleInitialSyncVersions(it)
            }
        }

        /**
         * The updated flag treats a missing last-viewed entry as Long.MAX_VALUE, so unseen
         * schedules are never flagged. For example, last viewed 3 with syncVersion 5 is flagged,
         * and 5 with 5 is not. updatedBy is null when the schedule has no updater id or the id is
         * not in the user map.
         */
        private fun processItems(
            items: List<ScheduleModel>,
            users: Map<String, UserModel.Build.User>,
            lastViewedVersions: Map<String, Long?>
        ): List<LogItem> = items.map { schedule ->
            LogItem(
                uid = schedule.uid.uidString,
                name = schedule.name,
                updatedAt = schedule.updatedAt,
                updatedBy = schedule.updatedBy?.let { users[it]?.name },
                syncVersion = schedule.syncVersion,
                updated = (lastViewedVersions[schedule.uid.uidString] ?: Long.MAX_VALUE) < schedule.syncVersion
            )
        }
    }

    /* --------------------------------------------------------------------------------------------------------------------
      State & Updater
      --------------------------------------------------------------------------------------------------------------------
      */

    class ScheduleLogUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        /**
         * Every branch returns a State; only ScheduleViewed and OnChangesSaved add effects.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            val state = currentState
            return when (action) {
                is Action.SetSchedules -> state.setSchedules(action)
                is Action.ScheduleViewed -> {
                    // Viewing leaves state unchanged; the effect persists the item's version, and
                    // the effect handler answers with OnChangesSaved.
                    addEffect(Effect.MarkScheduleViewed(action.item))
                    state
                }
                Action.OnChangesSaved -> {
                    // Refetching rebuilds the items with the newly saved versions.
                    addEffect(Effect.FetchSchedules)
                    state
                }
                is Action.SetShouldShowBanner -> state.copy(showBanner = action.showBanner)
            }
        }

        /**
         * The first SetSchedules ends loading, and every later one replaces the whole list.
         */
        private fun State.setSchedules(action: Action.SetSchedules) = copy(
            isLoading = false,
            items = action.items
        )
    }

    /**
     * isLoading starts true and showBanner false until the first matching actions arrive.
     */
    data class State(
        val isLoading: Boolean = true,
        val showBanner: Boolean = false,
        val items: List<LogItem> = emptyList()
    )

    /**
     * Actions come either from the processor (SetSchedules, SetShouldShowBanner, OnChangesSaved)
     * or from outside (ScheduleViewed).
     */
    sealed class Action {
        data class SetShouldShowBanner(val showBanner: Boolean) : Action()
        data class SetSchedules(val items: List<LogItem>) : Action()
        data class ScheduleViewed(val item: LogItem) : Action()
        object OnChangesSaved : Action()
    }

    sealed class Event

    /**
     * FetchSchedules and ObserveActivityCodesSyncState are the starting effects;
     * MarkScheduleViewed carries the item whose version is saved.
     */
    sealed class Effect {
        object FetchSchedules : Effect()
        data class MarkScheduleViewed(val item: LogItem) : Effect()
        object ObserveActivityCodesSyncState : Effect()
    }

    /* --------------------------------------------------------------------------------------------------------------------
      View models
      --------------------------------------------------------------------------------------------------------------------
      */

    class Factory @AssistedInject constructor(
        private val processorFactory: ScheduleLogProcessor.Factory,
        @Assisted private val bannerState: ScheduleLogBannerStateViewModel
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new processor bound to this factory's bannerState and a new
            // updater; modelClass is not inspected, so the cast assumes the caller asked for
            // ScheduleLogMobius.
            return ScheduleLogMobius(processorFactory.create(bannerState), ScheduleLogUpdater()) as T
        }

        @AssistedFactory
        interface DoubleFactory {
            /**
             * Lets callers supply bannerState at runtime and get back a Factory whose processor
             * factory is injected.
             */
            fun create(bannerState: ScheduleLogBannerStateViewModel): Factory
        }
    }
}
