/*
 * Holds one row of the comments-by-type query: a comment joined with its author's name and, when
 * it points at a form instance, that instance's name, number and template name; only uid,
 * userCreatedAt and destinationUid are non-null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ForTypeWithInstanceAndWithUserAndLimit (
    val uid: CommentUid,
    val userName: String?,
    val formTemplateName: String?,
    val text: String?,
    val createdAt: AbsoluteDateTime?,
    val userCreatedAt: AbsoluteDateTime,
    val formInstanceUid: FormInstanceUid?,
    val formInstanceName: String?,
    val formNum: Long?,
    val destinationUid: String,
    val destinationParentUid: String?,
    val isUnread: Boolean?,
)
