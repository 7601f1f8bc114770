/*
 * Converts a draft to CommentDraftModel for the given comment type, passing null in the second
 * constructor position.
 */
@file:JvmName("AcsDraftCommentModelKt")

package com.ixlebex.android.domain.model.comments

import com.ixlebex.pgfoundation.models.comment.CommentDraftModel
import com.ixlebex.pgfoundation.models.comment.CommentType

fun AcsDraftCommentModel.toPGFmodel(commentType: CommentType) = CommentDraftModel(
    comment,
    null,
    commentType,
    uid,
    parentUid
)
