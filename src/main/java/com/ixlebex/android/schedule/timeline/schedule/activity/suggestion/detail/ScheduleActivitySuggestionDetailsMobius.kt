/*
 * Runs the suggestion details screen as an effect, action and state loop. The view model starts in
 * Loading. Its processor turns effects into actions by reading repositories and
 * SchedulePreferences, and the updater folds those actions into State. FetchSuggestions combines
 * four sources: the suggestion log, the schedule activity, the users and the activity names. Any
 * later emission from any of them builds a fresh SetSuggestion that replaces Data. Banner
 * visibility is read from and written to SchedulePreferences per schedule uid. Factory and
 * FactoryFactory carry the three ids from the caller down to the processor.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.Effect
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsProcessor
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsUpdater
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.State
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Flowables

/**
 * Identifiers for the String assisted parameters. Dagger needs distinct identifiers to tell
 * same-typed assisted parameters apart, and each one must match between the constructors and the
 * create methods of the processor Factory and FactoryFactory.
 */
private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"

private const val ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID = "assisted_schedule_activity_unique_id"

private const val ASSISTED_SUGGESTION_UID = "assisted_suggestion_uid"

/**
 * Loading, the set holding FetchSuggestions and FetchShowBanner, the updater and the processor all
 * go to the base class. Nothing in this class emits those fetch effects itself, and the updater
 * emits no effects at all.
 */
class ScheduleActivitySuggestionDetailsMobius(
    processor: ScheduleActivitySuggestionDetailsProcessor
) : MobiusViewModel<Action, Effect, State, State, Nothing>(
    State.Loading,
    setOf(Effect.FetchSuggestions, Effect.FetchShowBanner),
    ScheduleActivitySuggestionDetailsUpdater,
    processor
) {

    /**
     * Loading lasts until the first SetSuggestion. After that the state stays Data, because no
     * action leads back to Loading.
     */
    sealed class State {
        object Loading : State()
        data class Data(
            /** The current Suggestion */
            val suggestion: ScheduleSuggestionModel,
            /** The current Schedule activity */
            val scheduleActivity: ScheduleActivityModel,
            /** Users keyed by Autodesk id */
            val users: Map<String, UserModel.Build.User>,
            /** Schedule activity names by uid */
            val activityNameMap: ActivityNameMap,
            /** Current suggestion root cause */
            val rootCause: GGRootCauseModel?,
            /** Whether to show the banner */
            val showBanner: Boolean
        ) : State()
    }

    /**
     * Only the processor consumes these, and each one is matched by exactly one transformer
     * through ofType.
     */
    sealed class Effect {
        /** Fetch the current suggestion */
        object FetchSuggestions : Effect()
        /** Fetch whether to show banner */
        object FetchShowBanner : Effect()
        /** Set banner dismissed */
        object SetBannerDismissed : Effect()
    }

    /**
     * SetSuggestion carries a full snapshot and replaces the whole state. SetShowBanner changes
     * only the flag of an existing Data.
     */
    sealed class Action {
        /** Set the current Suggestion */
        data class SetSuggestion(
            /** Current Suggestion */
            val suggestion: ScheduleSuggestionModel,
            /** The current ScheduleActivity */
            val scheduleActivity: ScheduleActivityModel,
            /** Users keyed by Autodesk id */
            val users: Map<String, UserModel.Build.User>,
            /** Schedule activity names by uid */
            val activityNameMap: ActivityNameMap,
            /** Current suggestion root cause */
            val rootCause: GGRootCauseModel?,
            /** Whether to show the banner */
            val showBanner: Boolean
        ) : Action()
        /** Set whether we show the banner */
        data class SetShowBanner(val show: Boolean) : Action()
    }

    /**
     * Works as a function from the effect stream to the action stream. scheduleUid keys the
     * activity queries and the banner preference, and suggestionLogUid selects the suggestion.
     */
    class ScheduleActivitySuggestionDetailsProcessor @AssistedInject constructor(
        @Assisted(ASSISTED_SCHEDULE_UID) private val scheduleUid: String,
        @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) private val scheduleActivityUniqueId: String,
        @Assisted private val suggestionLogUid: ScheduleSuggestionLogUid,
        private val scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
        private val userRepository: UserRepository,
        private val rootCauseRepository: GGRootCauseRepository,
        private val scheduleActivitiesRepository: ScheduleActivityRepository,
        private val schedulePreferences: SchedulePreferences,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * Takes the three per-screen ids at creation time. The repositories, preferences and
         * scheduler come from the dependency graph.
         */
        @AssistedFactory
        interface Factory {
            fun create(@Assisted(ASSISTED_SCHEDULE_UID) scheduleUid: String, @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) scheduleActivityUniqueId: String, suggestionLogUid: ScheduleSuggestionLogUid): ScheduleActivitySuggestionDetailsProcessor
        }

        /**
         * switchMap drops the previous combined subscription when a new FetchSuggestions arrives,
         * so only the latest request keeps emitting.
         */
        private val fetchSuggestion: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.FetchSuggestions::class.java)
                .switchMap {
                    // Nothing is emitted until each of the four sources has emitted once. After
                    // that, an emission from any one rebuilds the whole SetSuggestion, and the
                    // root cause and banner flag are read again inside the combiner. A null
                    // rootCauseId gives rootCause null without calling the repository. An
                    // IllegalStateException from getSuggestion or getActivity reaches the action
                    // stream as an error.
                    Flowables.combineLatest(
                        getSuggestion(),
                        getActivity(),
                        getUsers(),
                        getScheduleActivitiesNames()
                    ) { suggestion, scheduleActivity, users, activityNameMap ->
                        Action.SetSuggestion(
                            suggestion = suggestion,
                            scheduleActivity = scheduleActivity,
                            users = users,
                            activityNameMap = activityNameMap,
                            rootCause = suggestion.rootCauseId?.run { getRootCause(this) },
                            showBanner = getShouldShowBanner()
                        )
                    }.toObservable()
                }
        }

        private val fetchShowBanner: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.FetchShowBanner::class.java)
                .map {
                    // The preference is read on each FetchShowBanner. The result only changes the
                    // screen when the state is already Data, because the updater ignores
                    // SetShowBanner during Loading.
                    Action.SetShowBanner(getShouldShowBanner())
                }
        }

        private val setBannerDismissed: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.SetBannerDismissed::class.java)
                .map {
                    // The preference is written before SetShowBanner(false) is emitted. Any later
                    // getShouldShowBanner read, such as one in a re-run of the fetchSuggestion
                    // combiner, therefore comes after the write.
                    schedulePreferences.setBannerDismissed(
                        screen = SchedulePreferences.Screen.SUGGESTION_DETAILS,
                        scheduleUid = scheduleUid
                    )
                    // The action is a fixed false, not a fresh read of the preference.
                    Action.SetShowBanner(false)
                }
        }

        /**
         * Each transformer filters its own effect type, so the list order has no effect on
         * routing. An effect type with no transformer in this list never produces an action.
         */
        private val effectToActionTransformers = listOf(fetchSuggestion, fetchShowBanner, setBannerDismissed)

        /** Get current suggestion for this suggestion id */
        private fun getSuggestion(): Flowable<ScheduleSuggestionModel> {
            // Reads on dbScheduler. Anything but Optional.Some throws. distinctUntilChanged keeps
            // repeated equal suggestions from re-running the combiner.
            return scheduleSuggestionLogRepository.getScheduleSuggestionLog(suggestionLogUid)
                .flowableOptional(dbScheduler)
                .map {
                    when (it) {
                        is Optional.Some -> it.item
                        else -> throw IllegalStateException("Suggestion is missing")
                    }
                }
                .distinctUntilChanged()
        }

        private fun getUsers(): Flowable<Map<String, UserModel.Build.User>> {
            // Keeps only UserModel.Build.User entries and keys them by autodeskId; when ids
            // repeat, associateBy keeps the later user. Example: user A with id x, a non-User
            // entry, then user B with id x, gives the one-entry map x to B.
            return userRepository.getUsers()
                .map { it.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId } }
                .distinctUntilChanged()
        }

        /** Get root cause for stated rootCauseId */
        private fun getRootCause(rootCauseId: String): GGRootCauseModel? {
            // Called from the combiner for each SetSuggestion it builds, so the root cause is
            // looked up again whenever any of the four sources emits.
            return rootCauseRepository.getRootCause(GGRootCauseUid(rootCauseId)).maybe()
        }

        private fun getShouldShowBanner(): Boolean {
            // The banner shows unless it has been marked dismissed. The getter and
            // setBannerDismissed use the same screen and scheduleUid, which keeps the read and the
            // write in step.
            return !schedulePreferences.getBannerDismissed(
                screen = SchedulePreferences.Screen.SUGGESTION_DETAILS,
                scheduleUid = scheduleUid
            )
        }

        /** Get current activity for this activity unique id */
        private fun getActivity(): Flowable<ScheduleActivityModel> {
            // Looks the activity up by the pair of scheduleUid and scheduleActivityUniqueId. Until
            // a present activity arrives, the combiner in fetchSuggestion emits nothing, so the
            // screen stays Loading.
            return scheduleActivitiesRepository
                .activityWithUniqueId(scheduleUid, scheduleActivityUniqueId)
                .flowableOptional()
                .filter { it.toNullable() != null }
                .map {
                    // A missing activity is skipped, so the screen keeps its last state. Equal
                    // consecutive activities are not filtered here, so each upstream emission
                    // re-runs the combiner.
                    when (it) {
                        is Optional.Some -> it.item
                        else -> throw IllegalStateException("Schedule activity is missing")
                    }
                }
        }

        /** Get all schedule activity names keyed by activity uid */
        private fun getScheduleActivitiesNames(): Flowable<ActivityNameMap> {
            // distinctUntilChanged compares the raw list before mapping. Activities with a null
            // name are dropped, and a repeated uid keeps its last name. Example: (u1, Slab), (u2,
            // null), (u1, Wall) becomes a map of u1 to Wall.
            return scheduleActivitiesRepository
                .activitiesNamesByScheduleUid(ScheduleUid(scheduleUid))
                .flowableList()
                .distinctUntilChanged()
                .map { activities ->
                    activities.mapNotNull { a -> a.name?.let { a.uid to it } }.toMap()
                }
                .map(::ActivityNameMap)
        }

        /**
         * publish shares one subscription to the effect stream among the three transformers, so
         * each effect reaches every transformer once. merge interleaves their actions in arrival
         * order.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { effect ->
                Observable.merge(
                    effectToActionTransformers
                        .map { effect.compose(it) }
                )
            }
    }

    /**
     * Maps each action to the next state and emits no effects.
     */
    object ScheduleActivitySuggestionDetailsUpdater : NextUpdater<State, Action, Effect, Nothing> {

        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State {
            // currentState is the state before this action. A reassigned state becomes the result,
            // and an untouched state is returned unchanged.
            var state = currentState
            when (action) {
                is Action.SetSuggestion -> {
                    // Built entirely from the action, so nothing from the previous Data is kept,
                    // including a showBanner changed by SetShowBanner. The new flag is whatever
                    // getShouldShowBanner read when the action was built.
                    state = State.Data(
                        suggestion = action.suggestion,
                        scheduleActivity = action.scheduleActivity,
                        users = action.users,
                        activityNameMap = action.activityNameMap,
                        rootCause = action.rootCause,
                        showBanner = action.showBanner
                    )
                }
                is Action.SetShowBanner -> {
                    // During Loading, SetShowBanner is dropped, so a banner value fetched before
                    // the suggestion arrives has no effect. In that case the showBanner inside
                    // SetSuggestion is what sets the flag.
                    state = when (state) {
                        is State.Data -> {
                            state.copy(showBanner = action.show)
                        }
                        else -> state
                    }
                }
            }
            return state
        }
    }

    /**
     * Keeps the three ids and hands them to processorFactory each time a view model is created.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: ScheduleActivitySuggestionDetailsProcessor.Factory,
        @Assisted(ASSISTED_SCHEDULE_UID) val scheduleUid: String,
        @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) val scheduleActivityUniqueId: String,
        @Assisted val suggestionLogUid: ScheduleSuggestionLogUid
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not consulted. Every call builds a new
         * ScheduleActivitySuggestionDetailsMobius with a fresh processor and casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ScheduleActivitySuggestionDetailsMobius(
                processorFactory.create(scheduleUid, scheduleActivityUniqueId, suggestionLogUid)
            ) as T
        }
    }

    /**
     * ScheduleActivitySuggestionDetailsFragment receives this through its factory as mobiusFactory
     * and uses it to turn the three ids into a Factory.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(@Assisted(ASSISTED_SCHEDULE_UID) scheduleUid: String, @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) scheduleActivityUniqueId: String, suggestionLogUid: ScheduleSuggestionLogUid): Factory
    }
}
