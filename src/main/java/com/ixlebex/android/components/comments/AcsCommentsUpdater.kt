/*
 * Reducer for the comments screen. Each action is turned into the next state, built only by
 * copying currentState. Side work such as saving drafts, creating comments or fetching comments is
 * queued as effects, and analytics is queued as events. LoadComments and CreateComment leave the
 * state unchanged.
 */
package com.ixlebex.android.components.comments

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

object AcsCommentsUpdater :
        NextUpdater<AcsCommentsMobius.State, AcsCommentsMobius.Action, AcsCommentsMobius.Effect, AcsCommentsMobius.Event> {
    override fun Next.Builder<AcsCommentsMobius.State, AcsCommentsMobius.Effect, AcsCommentsMobius.Event>.next(action: AcsCommentsMobius.Action) = when (action) {
        is AcsCommentsMobius.Action.SetCommentsData -> {
            // The analytics event carries the number of loaded comments: a three-item list reports
            // 3, and an empty list reports 0.
            addEvent(AcsCommentsMobius.Event.ViewCommentsAnalytics(action.commentList.size))
            currentState.copy(listOfComments = action.commentList, currentUser = action.user, draft = action.draft)
        }
        is AcsCommentsMobius.Action.CommentCreated -> {
            // After a post, the persisted draft is cleared by saving an empty string, while
            // analytics still receives the posted draft text from the action.
            addEffect(AcsCommentsMobius.Effect.SaveDraft(""))
            addEvent(AcsCommentsMobius.Event.PostCommentAnalytics(action.draft))
            currentState.copy(listOfComments = action.commentList, draft = "")
        }
        is AcsCommentsMobius.Action.SaveDraft -> {
            addEffect(AcsCommentsMobius.Effect.SaveDraft(action.draft))
            currentState.copy(draft = action.draft)
        }
        is AcsCommentsMobius.Action.CreateComment -> {
            addEffect(AcsCommentsMobius.Effect.CreateComment(action.commentCreated, action.pushOperationDescriptionOverrideAddComment))
            currentState
        }
        AcsCommentsMobius.Action.LoadComments -> {
            addEffect(AcsCommentsMobius.Effect.FetchComments)
            currentState
        }
        is AcsCommentsMobius.Action.DraftCreated -> {
            // Returns the current state with no effect or event.
            currentState
        }
    }
}
