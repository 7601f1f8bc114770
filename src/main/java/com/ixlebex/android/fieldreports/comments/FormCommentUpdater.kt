/*
 * Applies each action to the comment state, and SetComments replaces the whole list in a copy of
 * currentState. The when covers the sealed Action class exhaustively, so any new Action needs a
 * branch here.
 */
package com.ixlebex.android.fieldreports.comments

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

object FormCommentUpdater : NextUpdater<FormCommentViewModel.Comments, FormCommentViewModel.Action, FormCommentViewModel.Effect, FormCommentViewModel.Events> {

    override fun Next.Builder<FormCommentViewModel.Comments, FormCommentViewModel.Effect, FormCommentViewModel.Events>.next(
        action: FormCommentViewModel.Action
    ): FormCommentViewModel.Comments {
        return when(action){
            is FormCommentViewModel.Action.SetComments -> {
                currentState.copy(commentList= action.commentList)
            }


        }
    }
}
