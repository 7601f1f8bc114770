/*
 * Holds the open-suggestion count for one schedule activity as view state, loading it from the
 * suggestion log repository. The view model starts with a null count and the FetchSuggestionsCount
 * effect. The processor turns that effect into a stream of SetSuggestionsCount actions, and the
 * updater copies each count into a new State. Two assisted factories carry the schedule uid and
 * activity id from the caller down to the processor, and the ViewModelProvider factory builds the
 * view model from them.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailContainerMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailContainerMobius.Action.SetSuggestionsCount
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailContainerMobius.Effect
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailContainerMobius.Effect.FetchSuggestionsCount
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailContainerMobius.State
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.flowableOptional
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType

class ScheduleActivityDetailContainerMobius(
    processor: ScheduleActivityDetailContainerProcessor
) : MobiusViewModel<Action, Effect, State, State, Nothing>(
    initialState = State(),
    initialEffects = setOf(FetchSuggestionsCount),
    updater = ScheduleActivityDetailContainerUpdater,
    processor = processor
) {

    /**
     * After the first SetSuggestionsCount, the updater only writes non-null counts, so the state
     * never goes back to null.
     */
    data class State(
        val suggestionsCount: Int? = null // null is default which indicates that we haven't loaded yet.
    )

    sealed class Action {
        data class SetSuggestionsCount(val suggestionsCount: Int) : Action()
    }

    /**
     * Maps the effect stream to actions. Both ids are fixed for each instance, so one processor
     * only watches the count for a single schedule activity.
     */
    class ScheduleActivityDetailContainerProcessor @AssistedInject constructor(
        @Assisted("assisted_schedule_uid") private val scheduleUid: String,
        @Assisted("assisted_schedule_activity_unique_id") private val scheduleActivityUniqueId: String,
        private val scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap drops the previous repository subscription when another FetchSuggestionsCount
         * arrives, so only the latest query feeds actions. Each count the Flowable emits becomes
         * one SetSuggestionsCount.
         */
        private val fetchSuggestionsCount: (Observable<Effect>) -> Observable<Action> =
            { effects -> effects.ofType<FetchSuggestionsCount>()
                .switchMap { getSuggestionsCount().map { SetSuggestionsCount(it) }.toObservable()
                }
            }

        /**
         * Reads the open count on dbScheduler, folds an absent result to 0 and converts a present
         * one with toInt. distinctUntilChanged stops repeats, so emissions of 3, 3, 4 reach the
         * state as 3, 4.
         */
        private fun getSuggestionsCount(): Flowable<Int> {
            return scheduleSuggestionLogRepository
                .getOpenSuggestionsCount(scheduleUid, scheduleActivityUniqueId)
                .flowableOptional(dbScheduler)
                .map { optCount ->
                    optCount.fold(0) { it.toInt() }
                }
                .distinctUntilChanged()
        }

        @AssistedFactory
        interface Factory {
            fun create(
                @Assisted("assisted_schedule_uid") scheduleUid: String,
                @Assisted("assisted_schedule_activity_unique_id") scheduleActivityUniqueId: String
            ): ScheduleActivityDetailContainerProcessor

        }

        /**
         * Every transformer in this list receives the shared effect stream in invoke, so a new
         * effect type needs its transformer added here.
         */
        private val effectToActionTransformers = listOf(
            fetchSuggestionsCount
        )

        /**
         * publish subscribes to the upstream effects once and hands that shared stream to each
         * transformer. merge then combines their action outputs into one stream.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            return effects.publish { effect ->
                Observable.merge(
                    effectToActionTransformers.map { transformer ->
                        effect.compose(transformer)
                    }
                )
            }
        }

    }

    /**
     * Each action yields a copied State, and this updater adds no effects or events.
     */
    object ScheduleActivityDetailContainerUpdater : NextUpdater<State, Action, Effect, Nothing> {
        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State {
            val currentState = currentState
            return when (action) {
                is SetSuggestionsCount -> currentState.copy(suggestionsCount = action.suggestionsCount)
            }
        }
    }

    sealed class Effect {
        object FetchSuggestionsCount : Effect()
    }

    @AssistedFactory
    interface FactoryFactory {
        fun create(
            @Assisted("assisted_schedule_uid") scheduleUid: String,
            @Assisted("assisted_schedule_activity_unique_id") scheduleActivityUniqueId: String
        ): Factory
    }

    /**
     * Each create call builds a new processor and view model for the stored ids. The assisted
     * names must match those on the processor factory, because they are what tell the two String
     * parameters apart.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: ScheduleActivityDetailContainerProcessor.Factory,
        @Assisted("assisted_schedule_uid") val scheduleUid: String,
        @Assisted("assisted_schedule_activity_unique_id") val scheduleActivityUniqueId: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ScheduleActivityDetailContainerMobius(
                processor = processorFactory.create(scheduleUid, scheduleActivityUniqueId)
            ) as T
        }
    }
}
