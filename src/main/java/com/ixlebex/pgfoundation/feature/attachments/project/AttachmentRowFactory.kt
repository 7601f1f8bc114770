/*
 * Provides a stateless default mapper with the same sixteen-argument shape that
 * AttachmentCursorMapper expects, building an Attachment from the decoded column values. Because
 * it is a singleton object holding no fields, it can be passed wherever that mapper type is needed
 * without creating a new instance.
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
 * basic model factory for [AttachmentQueries], just provides a factory for off the shelf
 * [Attachment] mapping
 */
private object AttachmentRowFactory : Function16<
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
        Boolean,
        Attachment> {

    /**
     * The parameter order mirrors cursor columns 0 through 15, so uid is column 0 and
     * deletedLocally is column 15.
     */
    override fun invoke(
        uid: AttachmentUid,
        localPath: String?,
        fileName: String,
        worksetHandle: String?,
        preSignedUrl: String?,
        fileSize: Long?,
        thumbnailPath: String?,
        tipVersionUrn: URN?,
        createdAt: AbsoluteDateTime?,
        createdBy: OxygenUid,
        pushSignedUrl: String?,
        contentMd5: String?,
        domainEntityId_: String,
        attachmentType_: DbEnum<AttachmentType>,
        domainType_: DbEnum<AttachmentDomain>,
        deletedLocally: Boolean

    ): Attachment {
        // The arguments are passed by position, so Attachment's constructor order must match this
        // list. Swapping two same-typed neighbours, such as worksetHandle and preSignedUrl, would
        // still compile but would store each value in the wrong field.
        return Attachment(
            uid,
            localPath,
            fileName,
            worksetHandle,
            preSignedUrl,
            fileSize,
            thumbnailPath,
            tipVersionUrn,
            createdAt,
            createdBy,
            pushSignedUrl,
            contentMd5,
            domainEntityId_,
            attachmentType_,
            domainType_,
            deletedLocally
        )
    }
}
