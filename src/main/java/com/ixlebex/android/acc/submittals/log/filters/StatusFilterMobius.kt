/*
 * Holds the status and sub-state pairs that a submittal status filter offers, as a Mobius-style
 * view model. On creation it emits FetchStatuses. The processor maps each such effect to one
 * SetStatuses action carrying either the caller's requested list or a fixed default list. The
 * updater builds the next state from that list. The outer Factory reads requestedStatuses when
 * create runs, so the list must be set before the view model is requested.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The state stays an empty list until the first FetchStatuses effect has been processed.
 */
class StatusFilterMobius(
    processor: StatusProcessor
) : MobiusViewModel<StatusFilterMobius.Action, StatusFilterMobius.Effect, List<StatusFilterMobius.StatusWithState>, List<StatusFilterMobius.StatusWithState>, Nothing>(
    initialState = listOf(),
    initialEffects = setOf(Effect.FetchStatuses),
    updater = StatusUpdater,
    processor = processor
) {
    /**
     * A null state means the status has no sub-state; in the default list only OPEN pairs carry
     * one.
     */
    data class StatusWithState(
        val status: AcsSubmittalStatus,
        val state: AcsSubmittalState?
    )

    sealed class Effect {
        object FetchStatuses : Effect()
    }

    sealed class Action {
        data class SetStatuses(val statuses: List<StatusWithState>) : Action()
    }

    object StatusUpdater : (List<StatusWithState>, Action) -> Next<List<StatusWithState>, Effect, Nothing> {
        /**
         * currentState is ignored, so each SetStatuses replaces the whole list rather than
         * merging, and duplicates pass through as given.
         */
        override fun invoke(currentState: List<StatusWithState>, action: Action): Next<List<StatusWithState>, Effect, Nothing> {
            return when (action) {
                is Action.SetStatuses -> Next(action.statuses)
            }
        }
    }

    class StatusProcessor(
        private val dbScheduler: Scheduler,
        requestedStatuses: List<StatusWithState>?
    ) : (Observable<Effect>) -> Observable<out Action> {

        private val fetchStatuses: (Observable<Effect>) -> Observable<Action> =
            { effects ->
                effects.ofType(Effect.FetchStatuses::class.java)
                    .map {
                        // Without requested statuses, every status is offered
                        Action.SetStatuses(
                            requestedStatuses ?: listOf(
                                StatusWithState(AcsSubmittalStatus.DRAFT, null),
                                StatusWithState(AcsSubmittalStatus.REQUIRED, null),
                                StatusWithState(AcsSubmittalStatus.OPEN, AcsSubmittalState.MGR1),
                                StatusWithState(AcsSubmittalStatus.OPEN, AcsSubmittalState.REV),
                                StatusWithState(AcsSubmittalStatus.OPEN, AcsSubmittalState.MGR2),
                                StatusWithState(AcsSubmittalStatus.CLOSED, null)
                            )
                        )
                    }
            }

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish shares one upstream subscription among all handlers composed inside this
            // block.
            return effectsOnBgThread.publish { effects ->
                effects.compose(fetchStatuses)
            }
        }

        class Factory @Inject constructor(
            @DbScheduler private val dbScheduler: Scheduler
        ) {

            fun create(requestedStatuses: List<StatusWithState>?): StatusProcessor {
                return StatusProcessor(
                    dbScheduler,
                    requestedStatuses
                )
            }
        }
    }

    class Factory @Inject constructor(
        private val processorFactory: StatusProcessor.Factory
    ) : ViewModelProvider.Factory {
        /**
         * Later changes do not reach a view model that has already been created.
         */
        var requestedStatuses: List<StatusWithState>? = null

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StatusFilterMobius(
                processorFactory.create(requestedStatuses)
            ) as T
        }
    }
}
