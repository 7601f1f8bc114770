package com.ixlebex.android.correspondence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository

import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class CorrMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: CorrProcessor
) : MobiusViewModel<CorrMobius.Action, CorrMobius.Effect, CorrMobius.State, CorrMobius.State, Nothing>(
    initialState = CorrMobius.State.emptyState(),
    initialEffects = setOf(CorrMobius.Effect.FetchCorr),
    updater = CorrMobius.Updater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {

    class Factory @Inject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: CorrProcessor.Factory
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked because create returns a CorrMobius whatever modelClass asks for,
         * and each call gets a new processor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CorrMobius(
            uiScheduler,
            effectsScheduler,
            processorFactory.create()
        ) as T
    }

    class CorrProcessor(
        private val currentUserOxygen: String,
        private val corrRepo: CorrespondenceRepository,
    ) : Function1<Observable<Effect>, Observable<Action>> {

        class Factory @Inject constructor(
            private val getOxygenUid: () -> OxygenUid,
            private val corrRepo: CorrespondenceRepository
        ) {
            /**
             * The uid is read on each create call, so a processor keeps the uid that was current
             * when it was built.
             */
            fun create(): CorrProcessor {
                return CorrProcessor(
                    getOxygenUid().uidString,
                    corrRepo = corrRepo
                )
            }
        }

        /**
         * The repository call runs inside map, on whichever thread emits the effect; if it throws,
         * the action stream ends with an error instead of emitting SetData.
         */
        private val fetchCorr: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.FetchCorr::class.java)
                .map<Action> {
                    val userToRole = corrRepo.getThreads().list()
                        .map { it.toDomainLogItem() }
                    Action.SetData(userToRole)
                }
        }

        /**
         * A new effect handler needs its transformer listed here, because invoke only merges the
         * entries of this list.
         */
        private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<Action>> =
            listOf(
                fetchCorr,
            )

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<Action> {
            // publish shares one upstream subscription among all transformers, so each transformer
            // sees every effect without resubscribing; merge then interleaves their actions into
            // one stream.
            return effectsOnBgThread.publish { effect ->
                effectToActionTransformers
                    .map { transformer -> effect.compose(transformer) }
                    .let { actionStreams -> Observable.merge(actionStreams) }
            }
        }
    }

    data class State(
        val logList: List<CorrLogItem>,
    ) {
        companion object {
            fun emptyState() = State(
                logList = emptyList(),
            )
        }
    }

    sealed class Action {
        data class SetData(val logList: List<CorrLogItem>) : Action()
        object NoAction : Action()
    }

    object Updater : NextUpdater<State, Action, Effect, Nothing> {
        /**
         * SetData replaces the whole list rather than appending, so two fetches leave only the
         * second result; this updater never queues effects.
         */
        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State {
            return when (action) {
                is Action.SetData -> currentState.copy(logList = action.logList)
                is Action.NoAction -> currentState
            }
        }
    }

    sealed class Effect {
        object FetchCorr : Effect()
    }

}
