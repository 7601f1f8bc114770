/*
 * Runs a comment thread screen as a Mobius-style loop. The view model starts from a State holding
 * the entity URN and queues effects that load the comments and the title. Each Action goes through
 * CommentThreadUpdater, which returns the next State and may add effects or one-off Events.
 * Effects go to CommentThreadProcessor, which runs them against FormRepository and turns the
 * results back into Actions. stateMapper projects each State into RenderData for the view, and
 * Factory.create(fragment, urn) must set the URN before the provider builds the model.
 */
package com.ixlebex.android.fieldreports.comments.thread

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject

/**
 * GetComments and GetTitle are passed as the starting effects, so both loads begin as soon as the
 * view model is built, before the view sends any action.
 */
class CommentThreadMobius(
    entityUrn: EntityUrn,
    processor: CommentThreadProcessor
) : MobiusViewModel<CommentThreadMobius.Action, CommentThreadMobius.Effect, CommentThreadMobius.State, CommentThreadMobius.RenderData, CommentThreadMobius.Events>(
    State(entityUrn),
    setOf(Effect.GetComments(entityUrn), Effect.GetTitle(entityUrn)),
    CommentThreadUpdater,
    processor,
    stateMapper
) {

    companion object {
        /**
         * Drops entityUrn, so the view only ever receives the title, the comment list and the
         * draft text.
         */
        val stateMapper: (State) -> RenderData = { stateSelf ->
            RenderData(
                stateSelf.title,
                stateSelf.commentList,
                stateSelf.commentText
            )
        }
    }

    sealed class Effect {
        data class GetComments(val entityUrn: EntityUrn) : Effect()
        data class GetTitle(val entityUrn: EntityUrn) : Effect()
        data class PostComment(val commentBody: String?, val entityUrn: EntityUrn) : Effect()
        /**
         * formUid is taken from the thread's EntityUrn by the updater, not from the comments
         * themselves.
         */
        data class ReadComments(val formUid: String, val commentUids: List<CommentUid>) : Effect()
        data class GetTypeUid(val formUid: String) : Effect()
    }

    sealed class Events {
        data class SeeNewFormInstance(val instanceUid: String, val typeUid: String) : Events()
        object SeeLoadedForm : Events()
    }

    sealed class Action {
        data class SetComments(
            val commentList: List<FormComment>,
            val unreadCommentUids: List<CommentUid>
        ) : Action()

        data class SetCommentText(val commentText: String?) : Action()
        data class SetTitle(val title: String) : Action()
        /**
         * true asks the processor for a type uid for a new instance; false goes straight to the
         * SeeLoadedForm event.
         */
        data class SeeForm(val startNewFormInstance: Boolean) : Action()
        data class SeeNewFormInstance(val typeUid: String) : Action()
        /**
         * The processor emits this for effects whose work has no state change, such as marking
         * comments read; the updater returns the state unchanged.
         */
        object Nothing : Action()
        object PostComment : Action()
    }

    data class State(
        val entityUrn: EntityUrn,
        val title: String = "",
        val commentList: List<FormComment> = listOf(),
        val commentText: String? = null
    )

    data class RenderData(
        val title: String = "",
        val commentList: List<FormComment>,
        val commentText: String?
    )

    object CommentThreadUpdater : NextUpdater<State, Action, Effect, Events> {
        override fun Next.Builder<State, Effect, Events>.next(action: Action): State =
            when (action) {
                is Action.SetCommentText ->
                    currentState.copy(commentText = action.commentText)
                is Action.SetComments -> {
                    // An empty unread list adds no effect, so no read call is made when every
                    // comment is already read.
                    if (action.unreadCommentUids.isNotEmpty())
                        addEffect(
                            Effect.ReadComments(
                                currentState.entityUrn.formUid,
                                action.unreadCommentUids
                            )
                        )
                    currentState.copy(commentList = action.commentList)
                }
                // State is not changed here; the draft is cleared only when the processor answers
                // with SetCommentText(null).
                Action.PostComment -> {
                    addEffect(
                        Effect.PostComment(
                            currentState.commentText,
                            currentState.entityUrn
                        )
                    )
                    currentState
                }
                is Action.SetTitle ->
                    currentState.copy(title = action.title)
                is Action.SeeForm -> {
                    // Once GetTypeUid resolves, the processor answers with
                    // SeeNewFormInstance(typeUid), or with SeeForm(false) when no type uid is
                    // found, which lands in the else branch below.
                    if (action.startNewFormInstance) {
                        addEffect(Effect.GetTypeUid(currentState.entityUrn.formUid))
                    } else {
                        addEvent(Events.SeeLoadedForm)
                    }
                    currentState
                }
                is Action.SeeNewFormInstance -> {
                    addEvent(
                        Events.SeeNewFormInstance(
                            currentState.entityUrn.formUid,
                            action.typeUid
                        )
                    )
                    currentState
                }
                Action.Nothing -> currentState
            }
    }

    class Factory @Inject constructor(
        private val processor: CommentThreadProcessor
    ) : ViewModelProvider.Factory {

        /**
         * Must be set before ViewModelProvider calls create(modelClass); reading it unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var entityUrn: EntityUrn

        fun create(
            fragment: Fragment,
            entityUrn: String
        ): CommentThreadMobius {
            // The provider only calls create(modelClass) when the fragment's store has no
            // CommentThreadMobius yet, so a view model that is already stored keeps the URN it was
            // first built with.
            this.entityUrn = EntityUrn.toEntityUrn(entityUrn)
            return ViewModelProvider(fragment, this)[CommentThreadMobius::class.java]
        }

        /**
         * modelClass is ignored; this factory can only build CommentThreadMobius and casts it to
         * the requested type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            @Suppress("UNCHECKED_CAST")
            (CommentThreadMobius(
                entityUrn,
                processor
            ) as T)
    }

    class CommentThreadProcessor @Inject constructor(
        formRepository: FormRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap drops a pending title lookup when a newer GetTitle arrives, so only the latest
         * lookup's result becomes SetTitle.
         */
        private val getTitle: (Observable<Effect>) -> ObservableSource<out Action> = {
            val result: Observable<CommentThreadMobius.Action> =
                it.ofType(Effect.GetTitle::class.java)
                    .switchMap { getTitle ->
                        formRepository.getCommentTitle(
                            getTitle.entityUrn
                        ).toObservable()
                    }
                    .map { setTitle ->
                        Action.SetTitle(setTitle)
                    }
            result
        }

        /**
         * Creators are fetched once per distinct createdBy. For comments a(u1), b(u2), c(u1),
         * users u1 and u2 are requested and the list becomes c, b, a. A comment whose creator is
         * missing from the user map is dropped by mapNotNull. Only isUnread == true counts as
         * unread, so null is treated as read. A blank image URL becomes null.
         */
        private val getComments: (Observable<Effect>) -> ObservableSource<out Action> = {
            val result: Observable<Action> =
                it.ofType(Effect.GetComments::class.java)
                    .switchMap {
                        // Pairs the reversed comment list with its creators keyed by Autodesk id
                        formRepository.getComments(it.entityUrn.toString())
                            .switchMap { commentList ->
                                formRepository.getBuildUsers(
                                    usersOxygenId = commentList
                                        .distinctBy { it.createdBy }
                                        .map { OxygenUid(it.createdBy) }
                                )
                                    .map { users ->
                                        commentList.reversed() to
                                            users.associateBy { it.autodeskId.uidString }
                                    }
                            }.toObservable()
                    }
                    .map { (commentList, autodeskIdToUser) ->
                        Action.SetComments(
                            commentList.mapNotNull { comment ->
                                autodeskIdToUser[comment.createdBy]?.let { user ->
                                    FormComment(
                                        commentUid = comment.uid.uidString,
                                        commentText = comment.text,
                                        commentorFirstName = user.firstName,
                                        commentorLastName = user.lastName,
                                        commentorFullName = user.name,
                                        commentorImageUrl = user.imageUrl?.takeIf { it.isNotEmpty() },
                                        commentCreatedAt = comment.createdAt
                                    )
                                }
                            },
                            commentList.filter { it.isUnread == true }.map { it.uid }
                        )
                    }
            result
        }

        private val postComment: (Observable<Effect>) -> ObservableSource<out Action> = {
            val result: Observable<Action> =
                it.ofType(Effect.PostComment::class.java)
                    .map {
                        // A null body skips the repository call, but the draft text is still
                        // cleared below.
                        it.commentBody?.let { str ->
                            formRepository.postComment(
                                str,
                                it.entityUrn
                            )
                        }
                        // Emitted for every PostComment effect, so the updater resets commentText
                        // to null.
                        Action.SetCommentText(null)
                    }
            result
        }

        private val getTypeUid: (Observable<Effect>) -> ObservableSource<out Action> = {
            val result: Observable<Action> =
                it.ofType(Effect.GetTypeUid::class.java)
                    .switchMap {
                        // The first type uid found produces SeeNewFormInstance. An empty result
                        // produces SeeForm(false), which the updater turns into the SeeLoadedForm
                        // event.
                        formRepository.observeTypeUidForFormInstanceUid(it.formUid)
                            .map { formUids ->
                                formUids.firstOrNull()?.let { actionFirstOrNull ->
                                    Action.SeeNewFormInstance(
                                        actionFirstOrNull
                                    )
                                } ?: Action.SeeForm(false)
                            }
                            .toObservable()
                    }
            result
        }
        private val readComments: (Observable<Effect>) -> ObservableSource<out Action> = {
            val result: Observable<Action> =
                it.ofType(Effect.ReadComments::class.java)
                    .map {
                        // Runs inside map on the effect stream's thread, then yields
                        // Action.Nothing so the updater sees a no-op.
                        formRepository.readAllComments(it.formUid, it.commentUids)
                        Action.Nothing
                    }
            result
        }

        /**
         * Each effect type is handled only if its handler is in this list; an effect without one
         * reaches no handler and produces no action.
         */
        private val listOfEffects = listOf(
            getComments,
            postComment,
            getTitle,
            getTypeUid,
            readComments
        )

        /**
         * publish gives all five handlers one shared subscription to the effect stream, and merge
         * sends their actions back in the order they are produced.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { shared ->
                Observable.merge(listOfEffects.map { function -> shared.compose { function(it) } })
            }
    }
}
