package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.wire_internal.models.forms.FormCommentJson

/**
 * The type is always FORMS and the status is always SENT. userCreatedAt and createdAt come from
 * the JSON fields of the same names (as FormCommentCreatable builds them). The comment's parent is
 * the form.
 */
fun FormCommentJson.toComment(): Comment {
    return Comment(
        uid = uid,
        type = DbEnum.Value(CommentType.FORMS),
        destinationUid = entityUrn,
        text = body,
        richText = null,
        createdBy = createdBy,
        userCreatedAt = AbsoluteDateTime(userCreatedAt),
        createdAt = AbsoluteDateTime(createdAt),
        sequence = null,
        sendingStatus = CommentSendingStatus.SENT,
        destinationParentUid = formUid,
        isUnread = isUnread
    )
}
