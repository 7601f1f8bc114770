/*
 * Turns the sixteen column values of one fetched attachment row into an Attachment, passing each
 * argument through by position in the order it arrives.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Its function type has the same sixteen parameter types, in the same order, as the mapper that
 * FetchAllCursorMapper accepts, so this object fits there as that mapper. The nullable types mark
 * the values that may be absent.
 */
private object FetchAllAttachmentFactory :
    (
        AttachmentUid,
        String?,
        String,
        String?,
        String?,
        Long?,
        String?,
        URN?,
        AbsoluteDateTime?,
        OxygenUid,
        String?,
        String?,
        String,
        DbEnum<AttachmentType>,
        DbEnum<AttachmentDomain>,
        Boolean
    ) -> Attachment {
    /**
     * Arguments reach the Attachment constructor by position, not by name. Reordering either list
     * silently swaps values of the same type, such as the several String? fields.
     */
    override fun invoke(
        uid: AttachmentUid,
        clientUid: String?,
        fileName: String,
        localFilePath: String?,
        storageUrn: String?,
        fileLength: Long?,
        contentType: String?,
        tipVersionUrn: URN?,
        createdAt: AbsoluteDateTime?,
        createdBy: OxygenUid,
        fileHash: String?,
        mimeType: String?,
        domainEntityId: String,
        attachmentType: DbEnum<AttachmentType>,
        domainType: DbEnum<AttachmentDomain>,
        isDeleted: Boolean
    ): Attachment = Attachment(
        uid,
        clientUid,
        fileName,
        localFilePath,
        storageUrn,
        fileLength,
        contentType,
        tipVersionUrn,
        createdAt,
        createdBy,
        fileHash,
        mimeType,
        domainEntityId,
        attachmentType,
        domainType,
        isDeleted
    )
}
