/*
 * Drives a comment list screen for one form instance: it loads the form's comment items and the
 * users permitted on that instance, and turns a tapped item into a navigation event. At
 * construction the view model starts with an empty State and the two load effects. The processor
 * turns each effect into a repository call and maps the result to an Action. The updater folds
 * those Actions into State, and stateMapper exposes only the comment list for rendering.
 */
package com.ixlebex.android.fieldreports.comments.central

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.models.comment.EntityUrn

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Both effects carry the same instanceUid, so the comment list and the user list always load for
 * the same instance.
 */
class CentralCommentMobius(
    instanceUid: String,
    processor: CentralCommentMobius.CentralCommentProcessor
) : MobiusViewModel<CentralCommentMobius.Action, CentralCommentMobius.Effect, CentralCommentMobius.State, CentralCommentMobius.RenderData, CentralCommentMobius.Events>(
    State(), setOf(
        Effect.GetFormItemsAndComments(instanceUid),
        Effect.GetFormPermissionedUsers(instanceUid)
    ),
    CentralCommentUpdater,
    processor,
    stateMapper
) {
    //region Mobius
    companion object {
        /**
         * The permitted-user list stays out of RenderData; it is only read when a click event is
         * built.
         */
        val stateMapper: (State) -> RenderData = {
            RenderData(it.commentList)
        }
    }

    sealed class Events {
        data class GoToCommentThread(
            val entityUrn: EntityUrn,
            val title: String,
            val pushOperationOverrideAddComment: String,
            val allPermissionedUsers: Array<String>
        ) : Events()
    }

    data class State(
        val commentList: List<CommentItem> = emptyList(),
        val listAllPermissionedUserUid: List<String> = emptyList()
    )

    data class RenderData(
        val commentList: List<CommentItem>
    )

    sealed class Effect {
        data class GetFormItemsAndComments(val instanceUid: String) : Effect()
        data class GetFormPermissionedUsers(val instanceUid: String) : Effect()
    }

    sealed class Action {
        data class SetList(val commentList: List<CommentItem>) : Action()
        data class CommentItemClick(val commentItem: CommentItem) : Action()
        data class SetAllPermissionedUsers(val listAllPermissionedUserUid: List<String>) : Action()
    }

    object CentralCommentUpdater : NextUpdater<State, Action, Effect, Events> {
        /**
         * SetList and SetAllPermissionedUsers each replace one field of State; CommentItemClick
         * leaves State as it is and only adds an event.
         */
        override fun Next.Builder<State, Effect, Events>.next(action: Action): State {
            return when (action) {
                is Action.SetList -> {
                    currentState.copy(commentList = action.commentList)
                }
                is Action.CommentItemClick -> {
                    // The user array is a snapshot of State at click time. If the user load has
                    // not finished yet, the event carries an empty array.
                    addEvent(
                        Events.GoToCommentThread(
                            action.commentItem.entityUrn,
                            action.commentItem.title,
                            action.commentItem.pushOperationOverrideAddComment,
                            currentState.listAllPermissionedUserUid.toTypedArray()
                        )
                    )
                    currentState
                }
                is Action.SetAllPermissionedUsers -> {
                    currentState.copy(listAllPermissionedUserUid = action.listAllPermissionedUserUid)
                }

            }
        }
    }

    class Factory @Inject constructor(private val processor: CentralCommentMobius.CentralCommentProcessor) :
        ViewModelProvider.Factory {
        /**
         * This must be set before the framework calls create(modelClass). If it is not, reading it
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instanceUid: String

        /**
         * If a view model already exists for this fragment, the provider returns it without
         * calling the factory. That instance keeps the instanceUid it was built with, even if the
         * new call passes a different one.
         */
        fun create(fragment: Fragment, instanceUid: String): CentralCommentMobius {
            this.instanceUid = instanceUid
            return ViewModelProvider(
                fragment,
                this
            ).get(CentralCommentMobius::class.java)
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CentralCommentMobius(instanceUid, processor) as T
        }
    }

    class CentralCommentProcessor @Inject constructor(
        formRepository: FormRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        private val getData = { effects: Observable<Effect> ->
            effects.ofType(Effect.GetFormItemsAndComments::class.java)
                .switchMap {
                    // switchMap drops the previous repository stream when a new effect of this
                    // type arrives, so only the latest instance's result becomes an Action.
                    formRepository.getFormItemsAndComments(it.instanceUid).toObservable()
                }
                .map<Action> { list ->
                    Action.SetList(list)
                }
        }

        private val getAllPermissionedUsers = { effects: Observable<Effect> ->
            effects.ofType(Effect.GetFormPermissionedUsers::class.java)
                .switchMap {
                    formRepository.getAllPermissionedUsersFromInstanceUidForAcsComments(
                        it.instanceUid
                    ).toObservable()
                }
                .map<Action> { listUid ->
                    Action.SetAllPermissionedUsers(listUid)
                }
        }

        /**
         * Each entry filters the shared effect stream by one effect type, so an effect is handled
         * only by its own entry.
         */
        private val listOfEffects = mutableListOf<(Observable<Effect>) -> Observable<Action>>()
            .apply {
                add(getData)
                add(getAllPermissionedUsers)
            }

        /**
         * publish lets every handler subscribe to one shared upstream subscription instead of one
         * each. The merged output combines the Actions from all handlers in the order they are
         * emitted.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>) =
            effectsOnBgThread.publish { effects ->
                Observable.merge(listOfEffects.map { effect ->
                    effects.compose {
                        effect(it)
                    }
                })
            }
    }
    //endregion
}
