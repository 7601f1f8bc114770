/*
 * Runs a comments screen for one destination on MobiusViewModel, which receives the Action,
 * Effect, State and Event types below, AcsCommentsUpdater as updater and an AcsCommentsProcessor
 * as processor. Callers submit Actions, either directly or through sendComment, which ties new
 * comment text to this destination. The Factory builds the processor and the view model from the
 * same project, destination, user and comment type, so both sides work on one comment thread.
 */
package com.ixlebex.android.components.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.model.comments.AcsCommentModel
import com.ixlebex.android.domain.model.comments.AcsDraftCommentModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.comment.CommentDraftModel
import com.ixlebex.pgfoundation.models.comment.CommentType

import io.reactivex.Scheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The initial State holds only the two destination ids, so the list starts empty and the user and
 * draft start null until later actions fill them.
 */
class AcsCommentsMobius(
    acsCommentsProcessor: AcsCommentsProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    val destinationUid: String,
    val destinationParentUid: String?,
    val currentUserId: String,
    val commentType: CommentType,
    val useRfiExternalUsers: Boolean,
    mainThreadCheck: (Thread) -> Boolean,
) : MobiusViewModel<AcsCommentsMobius.Action, AcsCommentsMobius.Effect, AcsCommentsMobius.State, AcsCommentsMobius.State, AcsCommentsMobius.Event>(
    AcsCommentsMobius.State(destinationUid = destinationUid, destinationParentUid = destinationParentUid),
    updater = AcsCommentsUpdater,
    processor = acsCommentsProcessor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    /**
     * currentUser and draft stay null until an action supplies them, so readers must handle both
     * nulls.
     */
    data class State(
        val destinationUid: String,
        val destinationParentUid: String? = null,
        val listOfComments: List<AcsCommentModel> = emptyList(),
        val currentUser: UserModel.Build.User? = null,
        val draft: String? = null
    )

    sealed class Action {
        /**
         * Delivers the list, a non-null user and an optional saved draft together in one action.
         */
        data class SetCommentsData(
            val commentList: List<AcsCommentModel>,
            val user: UserModel.Build.User,
            val draft: String?
        ) : Action()

        /**
         * Carries the comment list alongside the CommentDraftModel that was created.
         */
        data class CommentCreated(val commentList: List<AcsCommentModel>, val draft: CommentDraftModel) :
            Action()

        data object DraftCreated : Action()
        data object LoadComments : Action()
        /**
         * The push description override defaults to null, and sendComment passes it through
         * unchanged.
         */
        data class CreateComment(
            val commentCreated: AcsDraftCommentModel,
            val pushOperationDescriptionOverrideAddComment: String? = null
        ) : Action()
        data class SaveDraft(val draft: String) : Action()
    }

    sealed class Effect {
        data object FetchComments : Effect()
        data class CreateComment(
            val commentCreated: AcsDraftCommentModel,
            val pushOperationDescriptionOverrideAddComment: String?
        ) : Effect()
        data class SaveDraft(val draft: String) : Effect()
    }

    /**
     * Both events carry analytics data: a count of viewed comments or the posted draft.
     */
    sealed class Event {
        data class ViewCommentsAnalytics(val commentsCount: Int) : Event()
        data class PostCommentAnalytics(val comment: CommentDraftModel) : Event()
    }

    /**
     * Wraps raw text in a draft addressed to this view model's destination. For example,
     * sendComment("Looks good") dispatches CreateComment(AcsDraftCommentModel("Looks good", uid =
     * destinationUid, parentUid = destinationParentUid), null). The text is not checked for being
     * blank.
     */
    fun sendComment(comment: String, pushOperationDescriptionOverrideAddComment: String? = null) {
        action(Action.CreateComment(
            AcsDraftCommentModel(
                comment,
                uid = destinationUid,
                parentUid = destinationParentUid
            ),
            pushOperationDescriptionOverrideAddComment
        ))
    }

    class Factory @AssistedInject constructor(
        @Assisted("projectUid") private val projectUid: String,
        @Assisted("destinationUid") private val destinationUid: String,
        @Assisted("destinationParentUid") private val destinationParentUid: String? = null,
        @Assisted("currentUserId") private val currentUserId: String,
        @Assisted private val commentType: CommentType,
        @Assisted private val useRfiExternalUsers: Boolean = false,
        private val processorFactory: AcsCommentsProcessor.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        @Assisted private val mainThreadCheck: (Thread) -> Boolean,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // create ignores modelClass and always builds an AcsCommentsMobius. The cast to T goes
            // unchecked because of erasure, so requesting any other class fails at the caller's
            // use site.
            @Suppress("UNCHECKED_CAST")
            return AcsCommentsMobius(
                processorFactory.create(
                    ProjectUid(projectUid),
                    destinationUid,
                    destinationParentUid,
                    currentUserId,
                    commentType,
                    useRfiExternalUsers
                ),
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler,
                mainThreadCheck = mainThreadCheck,
                destinationUid = destinationUid,
                destinationParentUid = destinationParentUid,
                currentUserId = currentUserId,
                commentType = commentType,
                useRfiExternalUsers = useRfiExternalUsers
            ) as T
        }
    }
}
