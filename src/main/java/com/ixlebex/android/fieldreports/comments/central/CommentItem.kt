/*
 * Carries one comment-list row: its URN, title, count, unread flag and push text.
 */
package com.ixlebex.android.fieldreports.comments.central

import com.ixlebex.pgfoundation.models.comment.EntityUrn

data class CommentItem(
    val entityUrn: EntityUrn,
    val title: String,
    val numComments: Int,
    val hasUnread: Boolean,
    val pushOperationOverrideAddComment: String
)
