/*
 * Holds the comment screen state in a Mobius-style view model that starts with an empty list and
 * asks for GetComments as its initial effect. FormCommentProcessor answers that effect with
 * SetComments, and FormCommentUpdater stores the result.
 */
package com.ixlebex.android.fieldreports.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.models.comment.CommentListModel
import javax.inject.Inject

class FormCommentViewModel(
    processor: FormCommentProcessor
): MobiusViewModel<
        FormCommentViewModel.Action,
        FormCommentViewModel.Effect,
        FormCommentViewModel.Comments,
        FormCommentViewModel.Comments,
        FormCommentViewModel.Events
        >(
    initialState = Comments(),
    initialEffects = setOf(FormCommentViewModel.Effect.GetComments),
    updater = FormCommentUpdater,
    processor = processor
) {
    data class Comments(
        val commentList: List<CommentListModel> = emptyList()
    ){
        fun hasUnread(): Boolean{
            return commentList.hasUnread()
        }
    }
    sealed class Action{
        data class SetComments(val commentList: List<CommentListModel>): Action()
    }
    sealed class Events
    sealed class Effect{
       object GetComments: Effect()
    }
    // Builds the view model with the injected processor, whatever modelClass is requested.
    class Factory @Inject constructor(private val processor: FormCommentProcessor) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormCommentViewModel(processor) as T
        }
    }
}

/**
 * Returns true only when at least one comment has isUnread exactly true; null counts as read, and
 * an empty list gives false.
 */
fun List<CommentListModel>.hasUnread(): Boolean {
    return this.any { it.isUnread == true }
}
