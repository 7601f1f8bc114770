/*
 * Describes an attachment waiting to be pushed as a create, and derives the local Attachment model
 * and its identifier from the constructor fields. Only the constructor values are serialized. The
 * model and the identifier are marked transient, so their initializers rebuild them from those
 * values after deserialization.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.operations

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class AttachmentCreatable(
    val uid: AttachmentUid,
    val lineageUrn: String?,
    val fileName: String,
    val displayName: String?,
    val fileSize: Long?,
    val fileType: String?,
    val createdBy: OxygenUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    val binaryPath: String?,
    val thumbnailPath: String?,
    val domainEntityId: String,
    val attachmentType: AttachmentType,
    val domainType: AttachmentDomain
) : CreatableModel<Attachment, AttachmentUid> {
    /**
     * The built model has no storage or tip-version URN yet and is never marked deleted locally;
     * both enums are wrapped as known DbEnum values.
     */
    @Transient
    override val model: Attachment = Attachment(
        uid = uid,
        lineageUrn = lineageUrn,
        fileName = fileName,
        displayName = displayName,
        fileType = fileType,
        fileSize = fileSize,
        storageUrn = null,
        tipVersionUrn = null,
        createdAt = createdAt,
        createdBy = createdBy,
        binaryPath = binaryPath,
        thumbnailPath = thumbnailPath,
        domainEntityId = domainEntityId,
        attachmentType = DbEnum.Value(attachmentType),
        domainType = DbEnum.Value(domainType),
        isDeletedLocally = false
    )

    /**
     * The identifier is the same uid that the model carries, so the two always match.
     */
    @Transient
    override val modelIdentifier: AttachmentUid = uid

    /**
     * Prefixes the file type with a dot, so "pdf" gives ".pdf"; a null file type gives an empty
     * string rather than null.
     */
    val extension get() = fileType?.let { ".$it" } ?: ""
}
