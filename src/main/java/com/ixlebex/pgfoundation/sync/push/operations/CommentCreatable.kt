/*
 * Serializable payload for creating a comment, which carries the comment's fields and exposes them
 * as a Comment model plus its uid for the create operation.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Both timestamps use ISO8601DateTimeSerializer; createdAt and sequence may be null, while
 * userCreatedAt may not.
 */
@Serializable
internal class CommentCreatable (
    val uid: CommentUid,
    val type: CommentType,
    val destinationUid: String,
    val text: String?,
    val richText: String?,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val userCreatedAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    val sequence: Long?,
    val sendingStatus: com.ixlebex.pgfoundation.models.comment.CommentSendingStatus,
    val destinationParentUid: String?

): CreatableModel<Comment, CommentUid> {

    /**
     * Transient, so it is left out of the JSON and rebuilt from the fields on every construction,
     * including after decoding. The type is wrapped in DbEnum.Value, and the trailing positional
     * null fills Comment's last parameter.
     */
    @Transient
    override val model: Comment = Comment(
        uid = uid,
        type = DbEnum.Value(type),
        destinationUid = destinationUid,
        text = text,
        richText = richText,
        createdBy = createdBy,
        userCreatedAt = userCreatedAt,
        createdAt = createdAt,
        sequence = sequence,
        sendingStatus = sendingStatus,
        destinationParentUid = destinationParentUid,
        null,
    )

    @Transient
    override val modelIdentifier: CommentUid = uid

}
