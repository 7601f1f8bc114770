/*
 * Carries the values needed to create a correspondence thread: thread and message uids, subject,
 * content, to and cc recipients, sender, type id and optional fields. It is a plain class, so it
 * has no generated equals or copy.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipient

class CorrCreateModel(
    val uid: CorrThreadUid,
    val subject: String,
    val content: String,
    val to: List<Recipient>,
    val cc: List<Recipient>,
    val status: String?,
    val dueDate: String?,
    val restricted: Boolean,
    val typeId: String,
    val messageId: CorrMessageUid,
    val from: String,
    val preview: String?
)
