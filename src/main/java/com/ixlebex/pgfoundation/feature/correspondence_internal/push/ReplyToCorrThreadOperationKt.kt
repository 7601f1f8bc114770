/*
 * Maps a stored correspondence message to a reply payload, replacing a null subject, content or
 * preview with "" and missing recipient lists with empty lists.
 */
@file:JvmName("ReplyToCorrThreadOperationKt")

package com.ixlebex.pgfoundation.feature.correspondence_internal.push

import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrReplyModel
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage

fun CorrMessage.toReplyModel() = CorrReplyModel(
    subject ?: "",
    content ?: "",
    recipients?.to ?: listOf(),
    recipients?.cc ?: listOf(),
    uid.uidString,
    preview ?: ""
)
