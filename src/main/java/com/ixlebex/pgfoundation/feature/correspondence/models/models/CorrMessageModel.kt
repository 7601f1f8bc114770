/*
 * Holds one correspondence message: its thread, addressing, subject, body and preview, origin,
 * timestamps, audit users and the actions allowed on it. The companion mapper builds the model
 * from flat, column-style arguments. On the way it turns stored enum wrappers into permitted
 * actions and replaces a missing serial number with a default. canEdit then answers from the
 * action list the mapper produced, so edit rights depend on which stored values could be read
 * back.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

/**
 * recipients is the only property with a default (null), so callers may leave it out;
 * serialIdentifier is non-null here even though the mapper accepts null.
 */
data class CorrMessageModel(
    val id: CorrMessageUid,
    val threadId: CorrThreadUid?,
    val attachmentsCount: Long,
    val subject: String?,
    val from: String?,
    val to: List<String>,
    val cc: List<String>,
    val content: String?,
    val preview: String?,
    val sentAt: AbsoluteDateTime?,
    val origin: String?,
    val permittedActions: List<CorrespondencePermittedActions>,
    val identifier: String?,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val hasAdditionalContent: Boolean,
    val recipients: Recipients? = null,
    val serialIdentifier: Int,
) {

    companion object {
        /**
         * Arguments match CorrMessageModel's properties apart from renamed uid, _from and _to.
         * Each DbEnum whose enumValue() yields null is dropped by mapNotNull, so an unreadable
         * stored action shortens permittedActions instead of failing. A null serialIdentifier
         * becomes 0, for example null -> 0 while 7 stays 7.
         */
        fun mapper(
            uid: CorrMessageUid,
            threadId: CorrThreadUid?,
            subject: String?,
            _from: String?,
            _to: List<String>,
            cc: List<String>,
            content: String?,
            preview: String?,
            sentAt: AbsoluteDateTime?,
            origin: String?,
            permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
            identifier: String?,
            createdBy: OxygenUid?,
            updatedBy: OxygenUid?,
            createdAt: AbsoluteDateTime?,
            updatedAt: AbsoluteDateTime?,
            hasAdditionalContent: Boolean,
            recipients: Recipients?,
            serialIdentifier: Int?,
            attachmentsCount: Long
        ) = CorrMessageModel(
            id = uid,
            threadId = threadId,
            attachmentsCount = attachmentsCount,
            subject = subject,
            from = _from,
            to = _to,
            cc = cc,
            content = content,
            preview = preview,
            sentAt = sentAt,
            origin = origin,
            permittedActions = permittedActions.mapNotNull { enum -> enum.enumValue() },
            identifier = identifier,
            createdBy = createdBy,
            updatedBy = updatedBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            hasAdditionalContent = hasAdditionalContent,
            recipients = recipients,
            serialIdentifier = serialIdentifier ?: 0
        )
    }

    /**
     * Returns true only when EDIT is among the actions kept by mapper; an empty list, or one whose
     * EDIT entry could not be read, gives false.
     */
    fun canEdit(): Boolean = CorrespondencePermittedActions.EDIT in permittedActions

}
