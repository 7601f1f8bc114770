/*
 * Reduces a list of comments to a single unread flag with the hasUnread extension and wraps that
 * flag in a SetHasUnreadComments action.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.comments.hasUnread
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.pgfoundation.models.comment.CommentListModel

object UnreadCommentsMapper : (List<CommentListModel>) -> Action.SetHasUnreadComments {
    override fun invoke(comments: List<CommentListModel>): Action.SetHasUnreadComments {
        return Action.SetHasUnreadComments(comments.hasUnread())
    }
}
