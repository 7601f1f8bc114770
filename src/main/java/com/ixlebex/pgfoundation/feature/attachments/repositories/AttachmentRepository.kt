/*
 * Declares the data operations for attachments, keyed either by AttachmentUid or by a domain
 * entity id together with an AttachmentDomain and an AttachmentType. Reads return OneQuery or
 * ListQuery wrappers, except hasAttachmentsByAttachmentType, which returns a Boolean directly.
 * Writes cover saving rows with binary data and an optional thumbnail, setting a local-deletion
 * flag, rolling back, and pushing create or delete operations that return an OperationUid, the
 * same type that rollBack and deleteOrhpanData take.
 */
package com.ixlebex.pgfoundation.feature.attachments.repositories

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.attachments.models.BinaryDataModelAndSize

interface AttachmentRepository {

    fun getAttachmentByUid(
        uid: AttachmentUid
    ): OneQuery<AttachmentModel>

    /**
     * Returns the count wrapped in a OneQuery<Long>, for the same key triple that
     * hasAttachmentsByAttachmentType receives.
     */
    fun countAttachmentsByAttachmentType(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    ): OneQuery<Long>

    /**
     * Takes the same key triple as getAttachmentsByDomainEntity plus a list of file-type strings.
     */
    fun getAttachmetsByDomainEntityAndFileTypes(
        domainEntityId: String,
        domain: AttachmentDomain,
        type: AttachmentType,
        fileTypes: List<String>,
    ): ListQuery<AttachmentModel>

    fun getAttachmentsByDomainEntity(
        domainEntityId: String,
        domain: AttachmentDomain,
        type: AttachmentType
    ): ListQuery<AttachmentModel>

    /**
     * Takes a list of entity ids instead of a single one, under one domain and type, and has no
     * file-type list.
     */
    fun getAttachmetsByDomainEntitiesAndFileTypes(
        domainEntityId : List<String>,
        domain: AttachmentDomain,
        type: AttachmentType
    ): ListQuery<AttachmentModel>

    fun hasAttachmentsByAttachmentType(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    ): Boolean

    fun deleteAttachmentFromDb(
        attachmentUid: AttachmentUid
    )

    fun deleteAttachmentsFromDBAndFromBRD(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    )

    fun deleteMarkedAttachmentsFromDBAndFromBRD(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    )

    /**
     * Selects one attachment by its uid together with the entity key triple and sets its deletion
     * flag to isDeleted.
     */
    fun setDeleteLocallyByAttachmentTypeAndUid(
        isDeleted : Boolean,
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType,
        uid: AttachmentUid
    )

    /**
     * attachmentUidsToExclude names the attachments left out of the rollback. An operationUid is
     * also passed in, and the method returns an Int.
     */
    fun rollBackAttachmentsLocalAndUploadedByAttachmentType(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType,
        attachmentUidsToExclude : List<AttachmentUid>,
        operationUid: OperationUid
    ) : Int

    /**
     * The binary pair is required, but thumbnailPair is nullable, so an attachment can be saved
     * without a thumbnail.
     */
    fun saveAttachmentInDb(
        attachment: AttachmentModel,
        binaryPair : BinaryDataModelAndSize,
        thumbnailPair: BinaryDataModelAndSize?
    )

    fun updateStorageUrn(
        attachmentUid: AttachmentUid,
        urn: String
    )

    /**
     * Takes the same model and data pairs as saveAttachmentInDb plus a description. Its
     * OperationUid result is non-null, unlike the result of pushDeleteAttachment.
     */
    fun pushCreateAttachment(
        operationDescription : String,
        model: AttachmentModel,
        binaryPair : BinaryDataModelAndSize,
        thumbnailPair: BinaryDataModelAndSize?,
    ): OperationUid

    /**
     * Returns null, and queues nothing, when no attachment with [uid] is stored.
     */
    fun pushDeleteAttachment(
        operationDescription : String,
        uid: AttachmentUid,
    ): OperationUid?

    fun deleteOrhpanData(operationUid: OperationUid)

    /**
     * Returns the download URL of a binary attachment's data.
     */
    fun getBinaryAttachmentDownloadUrl(attachment: AttachmentModel): String?

}
