/*
 * Passes a SetCommentButton action's visibility and unread flag to a TopBarDetailsViewModel as one
 * CommentDetails.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class CommentButtonUpdate(
        private val setAction: SetAction
) : Function1<TopBarDetailsViewModel, Unit> {

    override fun invoke(it: TopBarDetailsViewModel) {
        // Throws ClassCastException for any other SetAction; the same cast also covers the
        // hasUnread read.
        it.setCommentDetails(CommentDetails(
                (setAction as SetAction.SetCommentButton).isVisible,
                setAction.hasUnread))
    }
}
