/*
 * Holds a form comment that is waiting to be created, and exposes it as a Comment model with its
 * identifier through CreatableModel. Only the primitive constructor fields are serialized. The
 * model is rebuilt from them as a FORMS-type comment in SENDING state, marked read, with formId as
 * its parent.
 */
package com.ixlebex.pgfoundation.sync.push.operations.forms

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class FormCommentCreatable(
    val id: CommentUid,
    val entityUrn: String,
    val body: String?,
    // userUid
    val createdBy: String,
    val userCreatedAt: Long,
    val createdAt: Long,
    val formId: String
) : CreatableModel<Comment, CommentUid> {
    /**
     * Excluded from serialization and recomputed whenever an instance is constructed or
     * deserialized; the Long timestamps are wrapped in AbsoluteDateTime, and richText and sequence
     * stay null.
     */
    @Transient
    override val model = Comment(
        uid = id,
        type = DbEnum.Value(CommentType.FORMS),
        destinationUid = entityUrn,
        text = body,
        richText = null,
        createdBy = createdBy,
        userCreatedAt = AbsoluteDateTime(userCreatedAt),
        createdAt = AbsoluteDateTime(createdAt),
        sequence = null,
        sendingStatus = CommentSendingStatus.SENDING,
        destinationParentUid = formId,
        isUnread = false
    )

    /**
     * Also transient; it equals id, which is the same value as model.uid.
     */
    @Transient
    override val modelIdentifier = id
}
