package com.ixlebex.pgfoundation.sync.push.operations.forms

import kotlinx.serialization.Serializable

/**
 * The form comment fields a ModifyFormCommentBatchOperation can set. Stored in the operation's
 * state (FieldState), so each subtype is serializable. [formUid] names the form whose
 * comments:read action ModifyFormCommentRequest posts to.
 */
@Serializable
sealed class FormCommentFieldValue {
    abstract val formUid: String

    /**
     * Read/unread flag of the comments. CommentRepositoryImpl.markFormCommentsAsRead passes the
     * form uid as [entityUrn].
     */
    @Serializable
    data class FormCommentIsUnreadValue(
        val isUnread: Boolean,
        val entityUrn: String
    ) : FormCommentFieldValue() {
        override val formUid: String get() = entityUrn
    }
}
