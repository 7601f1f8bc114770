/*
 * Carries the fields a comment list shows for one form comment. Every field except uid is
 * nullable, so callers must handle absent values.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * This is a plain class rather than a data class, so two instances are equal only when they are
 * the same object.
 */
class CommentListFormHomeModel(
    val uid: CommentUid,
    val userName: String?,
    val formTemplateName: String?,
    val text: String?,
    val createdAt: AbsoluteDateTime?,
    val userCreatedAt: AbsoluteDateTime?,
    val formInstanceUid: FormInstanceUid?,
    val formInstanceName: String?,
    val formInstanceNumber: Long?,
    val destinationUid: String?,
    val destinationParentUid: String?,
    val isUnread: Boolean?
)
