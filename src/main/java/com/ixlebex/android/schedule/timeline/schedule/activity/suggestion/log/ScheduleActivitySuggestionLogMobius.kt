/*
 * Drives the suggestion log screen as an effect and action loop. The processor turns effects into
 * actions, the updater folds those actions into an immutable State, and two initial effects start
 * the banner check and the suggestion load at once. Suggestions and users come from separate
 * repositories but are combined into one action, so every emission replaces both together. Factory
 * and FactoryFactory carry the schedule uid and activity id, known only at runtime, into the
 * processor through assisted injection.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionStatusSectionModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

private const val ASSISTED_SCHEDULE_UID = "assisted_schedule_uid"

private const val ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID = "assisted_schedule_activity_unique_id"

class ScheduleActivitySuggestionLogMobius(
    processor:ScheduleActivitySuggestionLogProcessor
) : MobiusViewModel<ScheduleActivitySuggestionLogMobius.Action, ScheduleActivitySuggestionLogMobius.Effect, ScheduleActivitySuggestionLogMobius.State, ScheduleActivitySuggestionLogMobius.State, Nothing>(
    initialState = State(),
    initialEffects = setOf(Effect.FetchShowBanner, Effect.FetchSuggestions),
    updater = ScheduleActivitySuggestionLogUpdater,
    processor = processor
) {

    /**
     * loadingComplete stays false until the first SetSuggestions arrives, so an empty list can be
     * told apart from data that has not loaded yet.
     */
    data class State(
        val loadingComplete: Boolean = false,
        val suggestions: List<ScheduleSuggestionStatusSectionModel> = listOf(),
        val users: Map<String, UserModel.Build.User> = mapOf(),
        val showBanner:Boolean = false
    ) {
        /**
         * The value is computed on first read and cached per instance. copy builds a new State, so
         * a cached value never outlives its lists. It is true when any section has a non-null,
         * non-empty list; two sections holding null and an empty list give false.
         */
        val hasSuggestions: Boolean by lazy {
            suggestions.any { !it.suggestions.isNullOrEmpty() }
        }

    }

    sealed class Action {

        /**
         * Suggestions and users travel together, so the updater sets both in a single state
         * change.
         */
        data class SetSuggestions(
            val suggestions: List<ScheduleSuggestionStatusSectionModel>,
            val users: Map<String, UserModel.Build.User>
        ) : Action()

        data class SetShowBanner(val show: Boolean): Action()
    }

    sealed class Effect {
        object FetchSuggestions : Effect()
        object FetchShowBanner: Effect()
        /**
         * This effect is not in initialEffects, so it only runs when something emits it into the
         * loop.
         */
        object SetBannerDismissed: Effect()
    }

    /**
     * create ignores modelClass and returns a new view model, with a new processor for the stored
     * ids, cast to T.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: ScheduleActivitySuggestionLogProcessor.Factory,
        @Assisted(ASSISTED_SCHEDULE_UID) val scheduleUid: String,
        @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) val scheduleActivityUniqueId: String
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ScheduleActivitySuggestionLogMobius(
                processorFactory.create(scheduleUid, scheduleActivityUniqueId)
            ) as T
        }
    }

    /**
     * Lets the caller turn the two ids it holds at runtime into a Factory.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(@Assisted(ASSISTED_SCHEDULE_UID) scheduleUid: String, @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) scheduleActivityUniqueId: String): Factory
    }

    /**
     * The ids are fixed at construction, so each processor serves exactly one schedule activity.
     */
    class ScheduleActivitySuggestionLogProcessor @AssistedInject constructor(
        @Assisted(ASSISTED_SCHEDULE_UID) private val scheduleUid: String,
        @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) private val scheduleActivityUniqueId: String,
        private val scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
        private val userRepository: UserRepository,
        private val schedulePreferences: SchedulePreferences,
        @DbScheduler private val dbScheduler:Scheduler
    ) :
        (Observable<Effect>) -> Observable<out Action> {

        /**
         * Repository results pass through flowableList on dbScheduler. Consecutive equal lists are
         * dropped, so a reload that changes nothing triggers no update.
         */
        private fun getSuggestions(): Flowable<List<ScheduleSuggestionStatusSectionModel>> {
            return scheduleSuggestionLogRepository.getScheduleSuggestionsSections(
                scheduleUid,
                scheduleActivityUniqueId
            ).flowableList(dbScheduler)
                .distinctUntilChanged()
        }

        /**
         * Only UserModel.Build.User entries are kept, keyed by autodeskId. If two users share an
         * id, associateBy keeps the later one.
         */
        private fun getUsers(): Flowable<Map<String, UserModel.Build.User>> {
            return userRepository.getUsers().map { users ->
                users.asSequence().filterIsInstance(UserModel.Build.User::class.java).associateBy { it.autodeskId }
            }.distinctUntilChanged()
        }

        /**
         * The result is true unless the banner was dismissed for this screen and schedule. The
         * preference is read synchronously on the thread that delivers the effect.
         */
        private fun getShouldShowBanner(): Boolean {
            return schedulePreferences.getBannerDismissed(SchedulePreferences.Screen.SUGGESTION_LOG, scheduleUid).not()
        }

        /**
         * switchMap drops the previous combined subscription whenever a new FetchSuggestions
         * arrives.
         */
        private val fetchSuggestions = { effects: Observable<Effect> ->


            effects.ofType(Effect.FetchSuggestions::class.java)
                .switchMap {

                    // combineLatest emits nothing until both sources have emitted at least once,
                    // then emits again whenever either one changes.
                    Flowable.combineLatest(
                        getSuggestions(),
                        getUsers(),
                        BiFunction { t1: List<ScheduleSuggestionStatusSectionModel>, t2: Map<String, UserModel.Build.User> ->
                            Action.SetSuggestions(t1, t2)
                        }
                    ).toObservable()
                }
        }

        /**
         * Emits exactly one SetShowBanner for each FetchShowBanner.
         */
        private val fetchShowBanner = {effects:Observable<Effect>->
            effects.ofType(Effect.FetchShowBanner::class.java)
                .map {
                    val shouldShow = getShouldShowBanner()
                    Action.SetShowBanner(shouldShow)
                }
        }

        /**
         * The dismissal is saved before SetShowBanner(false) is emitted. A later FetchShowBanner
         * therefore reads the saved flag and also yields false.
         */
        private val setBannerDismissed = {effects: Observable<Effect>->
            effects.ofType(Effect.SetBannerDismissed::class.java)
                .map {
                    schedulePreferences.setBannerDismissed(SchedulePreferences.Screen.SUGGESTION_LOG, scheduleUid)
                    Action.SetShowBanner(false)
                }
        }

        /**
         * Each transformer filters effects by type, so the order of this list does not affect
         * routing.
         */
        private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<out Action>> =
            listOf(
                fetchSuggestions,
                fetchShowBanner,
                setBannerDismissed
            )

        override fun invoke(effects: Observable<Effect>): Observable<out Action> {

            // publish shares one subscription to the effects among all three transformers, so each
            // effect is seen by every transformer without resubscribing upstream.
            return effects.publish { effect ->
                val effectStreams = effectToActionTransformers.map { transformer ->
                    transformer(effect)
                }
                // Actions from the three streams are interleaved as they arrive, and an error in
                // any of them ends the merged stream.
                Observable.merge(effectStreams)
            }
        }

        @AssistedFactory
        interface Factory {
            fun create(@Assisted(ASSISTED_SCHEDULE_UID) scheduleUid:String, @Assisted(ASSISTED_SCHEDULE_ACTIVITY_UNIQUE_ID) scheduleActivityUniqueId:String): ScheduleActivitySuggestionLogProcessor
        }


    }

    /**
     * Only maps actions to a new State and schedules no effects.
     */
    object ScheduleActivitySuggestionLogUpdater : NextUpdater<State, Action, Effect, Nothing> {
        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State {
            // The builder's currentState is copied into a local val before the when block.
            val currentState = currentState
            return when (action) {

                is Action.SetSuggestions -> currentState.copy(
                    loadingComplete = true,
                    suggestions = action.suggestions,
                    users = action.users
                )
                is Action.SetShowBanner -> currentState.copy(
                    showBanner = action.show
                )

            }
        }

    }


}
