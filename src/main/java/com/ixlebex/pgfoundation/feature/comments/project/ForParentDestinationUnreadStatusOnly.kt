package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid

/**
 * Holds only these four fields, so equality and hashing ignore everything else about the comment.
 */
data class ForParentDestinationUnreadStatusOnly(
    val uid: CommentUid,
    val destinationUid: String,
    val destinationParentUid: String?,
    val isUnread: Boolean?
)
