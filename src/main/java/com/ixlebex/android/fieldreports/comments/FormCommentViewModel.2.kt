package com.ixlebex.android.fieldreports.comments

import com.ixlebex.pgfoundation.models.comment.CommentListModel

fun List<CommentListModel>.hasUnread(): Boolean {
    return this.any { it.isUnread == true }
}
