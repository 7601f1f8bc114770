package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.wire_internal.models.forms.FormCommentJson

/**
 * The type is always FORMS and the status is always SENT. createdAt takes userCreatedAt, while the
 * JSON createdAt becomes updatedAt. The comment's parent is the form.
 */
fun FormCommentJson.toComment(): Comment {
    return Comment(
        uid = uid,
        typeEnum = DbEnum.Value(CommentType.FORMS),
        entityUrn = entityUrn,
        body = body,
        numericProperties = null,
        createdBy = createdBy,
        createdAt = AbsoluteDateTime(userCreatedAt),
        updatedAt = AbsoluteDateTime(createdAt),
        deletedAt = null,
        sendingStatus = CommentSendingStatus.SENT,
        parentUid = formUid,
        isUnread = isUnread
    )
}
