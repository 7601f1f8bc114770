package com.ixlebex.pgfoundation.wire_internal.models.comment

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.MongoDateSerializer
import com.ixlebex.pgfoundation.models.comment.CommentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One project comment as the comments download returns it. seq orders the comments of a project;
 * dates use the {"$date": millis} shape, as CreateCommentRequest sends them. rich_text and
 * user_created_at are the fields CreateCommentRequest writes.
 */
@Serializable
data class CommentJson(
    val uid: CommentUid,
    val seq: Long,
    @SerialName("created_at") @Serializable(with = MongoDateSerializer::class) val createdAt: AbsoluteDateTime,
    val type: WireEnum<CommentType>,
    val text: String? = null,
    @SerialName("rich_text") val richText: String? = null,
    val dest: String? = null,
    @SerialName("created_by_id") val createdBy: String,
    @SerialName("user_created_at") @Serializable(with = MongoDateSerializer::class) val userCreatedAt: AbsoluteDateTime? = null,
)
