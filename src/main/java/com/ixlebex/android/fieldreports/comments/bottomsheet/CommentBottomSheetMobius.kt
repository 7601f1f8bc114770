/*
 * Runs a comment bottom sheet as a unidirectional loop. The view model starts from an empty State
 * and is built with GetItems as its initial effect; the processor answers it with SetCommentList,
 * which replaces the list and the unread count. The updater turns each action into the next State
 * and may queue effects or one-off events. The processor handles those effects against
 * FormRepository and feeds each result back as an action. The state mapper copies State into
 * RenderData field for field.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import io.reactivex.Observable
import javax.inject.Inject

class CommentBottomSheetMobius (
    processor: CommentBottomSheetProcessor
) : MobiusViewModel<CommentBottomSheetMobius.Action, CommentBottomSheetMobius.Effect, CommentBottomSheetMobius.State, CommentBottomSheetMobius.RenderData, CommentBottomSheetMobius.Events>(
    State(),
    setOf(Effect.GetItems),
    CommentBottomSheetUpdater,
    processor,
    stateMapper
){
    data class State(
        val commentList: List<CommentBottomSheetItem> = listOf(),
        val countUnreadComments: Int = 0
    )

    data class RenderData(
        val commentList: List<CommentBottomSheetItem>,
        val countUnreadComments: Int
    )

    sealed class Events{
        object ReadAllDialog: Events()
        data class SeeCommentThread(val entityUrn: EntityUrn): Events()
    }

    sealed class Effect {
        object GetItems : Effect()
        object ReadAllComments: Effect()
    }

    sealed class Action{
        data class SetCommentList(
            val commentList: List<CommentBottomSheetItem>,
            val countUnreadComments: Int
        ) : Action()
        object MarkAsRead : Action()
        data class SeeCommentThread(val entityUrn: EntityUrn): Action()
        object ReadAll: Action()
        object Nothing: Action()
    }

    object CommentBottomSheetUpdater :
        NextUpdater<State, Action, Effect, Events> {

        /**
         * Only SetCommentList changes the state. Every other branch returns currentState and at
         * most emits an event for the view or queues an effect.
         */
        override fun Next.Builder<State, Effect, Events>.next(action: Action): State {
            return when (action) {
                is Action.SetCommentList -> {currentState.copy(
                    commentList = action.commentList,
                    countUnreadComments = action.countUnreadComments
                )}
                is Action.ReadAll -> {
                    // ReadAll only asks the view for a dialog. Marking comments as read happens
                    // when a separate MarkAsRead action arrives.
                    addEvent(Events.ReadAllDialog)
                    currentState
                }
                is Action.MarkAsRead -> {
                    addEffect(Effect.ReadAllComments)
                    currentState
                }
                is Action.Nothing -> currentState
                is Action.SeeCommentThread -> {
                   addEvent(Events.SeeCommentThread(action.entityUrn))
                    currentState
                }
            }
        }
    }

    class CommentBottomSheetProcessor @Inject constructor(formRepository : FormRepository) :
        (Observable<Effect>) -> Observable<out Action> {

        private val getData: (Observable<Effect>) -> Observable<Action> = { observable ->
            observable.ofType(Effect.GetItems::class.java)
                .switchMap {
                    formRepository.getBottomSheetComments()
                        .map { bottomSheetData ->
                            Action.SetCommentList(
                                bottomSheetData.listComments,
                                bottomSheetData.countUnreadComments
                            )
                        }
                        .toObservable()
                }
        }

        private val readAllComments: (Observable<Effect>) -> Observable<Action> = { observable ->
            observable.ofType(Effect.ReadAllComments::class.java)
                .switchMap {
                    formRepository.readAllUnreadComments()
                        .map { Action.Nothing }
                        .toObservable()
                }
        }

        private val listOfEffects: List<(Observable<Effect>) -> Observable<Action>> = listOf(
            getData,
            readAllComments
        )

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish shares one subscription to the upstream effects among both handlers. Each
            // effect reaches getData and readAllComments, and each handler keeps only its own
            // type. merge then interleaves their actions into one stream.
            return effectsOnBgThread.publish { effects ->

                listOfEffects
                    .map { effects.compose { observable -> it(observable) } }
                    .run { Observable.merge(this) }
            }
        }
    }

    /**
     * Passes the same injected processor to every view model it creates. The unchecked cast holds
     * only when the requested class is CommentBottomSheetMobius.
     */
    class Factory @Inject constructor(private val processor: CommentBottomSheetProcessor) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            CommentBottomSheetMobius(processor) as T
    }

    companion object {
        /**
         * A plain copy of State into RenderData, with no filtering or sorting.
         */
        private val stateMapper: (State) -> RenderData = {
            RenderData(
                it.commentList,
                it.countUnreadComments
            )
        }
    }
}
