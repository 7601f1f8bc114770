/*
 * Serializable form comment record; uid and formUid are read from the JSON keys id and formId, and
 * the other properties use their own names as keys.
 */
package com.ixlebex.pgfoundation.wire_internal.models.forms

import com.ixlebex.pgfoundation.CommentUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormCommentJson(
    @SerialName("id") val uid: CommentUid,
    @SerialName("formId") val formUid: String,
    val createdBy: String,
    val createdAt: Long,
    val userCreatedAt: Long,
    val body: String,
    val entityUrn: String,
    val isUnread: Boolean
)
