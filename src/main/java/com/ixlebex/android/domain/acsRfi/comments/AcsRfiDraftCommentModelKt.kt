/*
 * Maps an RFI draft comment to the foundation library's CommentDraftModel, always tagged with
 * CommentType.GG_RFI.
 */
@file:JvmName("AcsRfiDraftCommentModelKt")

package com.ixlebex.android.domain.acsRfi.comments

import com.ixlebex.pgfoundation.models.comment.CommentDraftModel
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * Arguments are positional: the comment text comes first and the RFI uid comes after the type,
 * while the second and last arguments are always null.
 */
fun AcsRfiDraftCommentModel.toPGFmodel(): CommentDraftModel {
    return CommentDraftModel(
            this.comment,
            null,
            CommentType.GG_RFI,
            this.rfiUid,
            null)
}
