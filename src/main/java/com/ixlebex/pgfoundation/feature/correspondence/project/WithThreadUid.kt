/*
 * Holds one correspondence message as an immutable value, with its thread link, sender and
 * recipient lists, content, send and audit timestamps, permitted actions and attachment count.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

/**
 * Only uid, the two address lists, permittedActions, hasAdditionalContent and attachmentsCount are
 * non-null. Data-class equality compares all twenty fields, so two copies with the same uid but
 * different content are not equal.
 */
data class WithThreadUid(
        val uid: CorrMessageUid,
        val threadId: CorrThreadUid?,
        val subject: String?,
        val _from: String?,
        val _to: List<String>,
        val cc: List<String>,
        val content: String?,
        val preview: String?,
        val sentAt: AbsoluteDateTime?,
        val origin: String?,
        val permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
        val identifier: String?,
        val createdBy: OxygenUid?,
        val updatedBy: OxygenUid?,
        val createdAt: AbsoluteDateTime?,
        val updatedAt: AbsoluteDateTime?,
        val hasAdditionalContent: Boolean,
        val recipients: Recipients?,
        val serialIdentifier: Int?,
        val attachmentsCount: Long
)
