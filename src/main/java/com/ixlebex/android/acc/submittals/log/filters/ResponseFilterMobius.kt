/*
 * Holds, as view state, the submittal custom responses that are in use, and keeps that list
 * current from the database. On creation the view model emits FetchResponses. The processor turns
 * it into a combined repository stream and emits SetResponses each time a source changes. The
 * updater then swaps in the new list. The isReview flag is fixed per instance through the two
 * assisted factories and decides whether tasks or items supply the referenced response ids.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.flowableList
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.ofType

class ResponseFilterMobius(
    processor: ResponseProcessor
) : MobiusViewModel<ResponseFilterMobius.Action, ResponseFilterMobius.Effect, List<GGSubmittalCustomResponseModel>, List<GGSubmittalCustomResponseModel>, Nothing>(
    initialState = emptyList(),
    initialEffects = setOf(Effect.FetchResponses),
    updater = ResponseUpdater,
    processor = processor
) {
    class Factory @AssistedInject internal constructor(
        private val processorFactory: ResponseProcessor.Factory,
        @Assisted private val isReview: Boolean
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a fresh processor for this factory's isReview value and wraps it in
            // a new view model.
            return ResponseFilterMobius(processorFactory.create(isReview)) as T
        }

    }

    @AssistedFactory
    interface FactoryFactory {
        /**
         * Lets callers choose isReview at runtime while Dagger supplies the processor factory.
         */
        fun create(isReview: Boolean): Factory
    }

    sealed class Action {
        data class SetResponses(val responses: List<GGSubmittalCustomResponseModel>) : Action()
    }

    sealed class Effect {
        object FetchResponses: Effect()
    }

    object ResponseUpdater : (List<GGSubmittalCustomResponseModel>, Action) -> Next<List<GGSubmittalCustomResponseModel>, Effect, Nothing> {
        override fun invoke(
            currentState: List<GGSubmittalCustomResponseModel>,
            action: Action
        ): Next<List<GGSubmittalCustomResponseModel>, Effect, Nothing> {
            // The current state is ignored and no effects are emitted, so each SetResponses
            // replaces the whole list.
            return when(action) {
                is Action.SetResponses -> Next(action.responses)
            }
        }
    }

    class ResponseProcessor @AssistedInject constructor(
        @Assisted isReview: Boolean,
        private val responseRepository: GGSubmittalCustomResponseRepository,
        private val itemRepository: GGSubmittalItemRepository,
        private val taskRepository: GGSubmittalTaskRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : Function1<Observable<Effect>, Observable<out Action>> {

        @AssistedFactory
        interface Factory {
            fun create(isReview: Boolean): ResponseProcessor
        }

        private val fetchResponses = { effects: Observable<Effect> ->
            effects.ofType<Effect.FetchResponses>().switchMap<Action> {
                // combineLatest waits until all three sources have emitted once, so the unused
                // source is Flowable.just(empty list), which emits immediately and never holds the
                // result back.
                Flowables.combineLatest(
                    responseRepository.submittalCustomResponses().flowableList(dbScheduler),
                    if (isReview) Flowable.just(listOf<GGSubmittalListItemModel>()) else itemRepository.itemsList().flowableList(dbScheduler),
                    if (isReview) taskRepository.tasksOrderedByStep().flowableList(dbScheduler) else Flowable.just(listOf<GGSubmittalTaskModel>()),
                    { responses, items, tasks ->
                        // Only responses referenced by the tasks (review) or the items are kept, ordered by value
                        val responseIds = when (isReview) {
                            // Tasks without a responseId are skipped, and the set removes
                            // duplicates; for example, ids "a", "a" and null give {"a"}.
                            true -> tasks.mapNotNull { it.responseId }.toSet()
                            false -> items.mapNotNull { it.responseId }.toSet()
                        }
                        Action.SetResponses(
                            responses.filter {
                                // If no ids are referenced, the emitted list is empty.
                                it.uid.uidString in responseIds
                            }.sortedBy {
                                // sortedBy is stable, so responses with equal values keep their
                                // repository order.
                                it.value
                            }
                        )
                    }
                ).toObservable()
            }
        }

        /**
         * publish gives composed handlers one shared subscription to the effect stream.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action>
            = effectsOnBgThread.publish { effects ->
            effects.compose(fetchResponses)
        }
    }
}
