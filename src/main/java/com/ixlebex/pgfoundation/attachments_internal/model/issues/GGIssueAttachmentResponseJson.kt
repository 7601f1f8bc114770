/*
 * Defines the JSON shape of an issue attachment returned by the server and maps it into
 * AttachmentModel under the ISSUE domain. kotlinx.serialization decodes the class, and its ISO8601
 * serializer parses the timestamps. The mapping builds binary and thumbnail keys the same way as
 * the form mapping.
 */
package com.ixlebex.pgfoundation.attachments_internal.model.issues

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.attachments_internal.model.ProjectBinaryFileData
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import kotlinx.serialization.Serializable

/**
 * The provider turns the "id.fileType" key (or just the id when fileType is null) and the "id.png"
 * thumbnail key into local paths. Unlike the form mapping, domainEntityId is copied unchanged with
 * no field suffix.
 */
internal fun GGIssueAttachmentResponseJson.toAttachmentModel(projectBinaryFileStringProvider: (projectBinaryFileData: ProjectBinaryFileData) -> String?): AttachmentModel {
    return AttachmentModel(
        uid = this.attachmentId,
        lineageUrn = this.lineageUrn,
        fileName = this.fileName,
        displayName = this.displayName,
        fileType = this.fileType,
        fileSize = this.fileSize,
        storageUrn = this.storageUrn,
        tipVersionUrn = this.tipVersionUrn,
        createdAt = this.createdOn,
        createdBy = OxygenUid(this.createdBy),
        binaryPath = projectBinaryFileStringProvider(ProjectBinaryFileData( this.attachmentId.toString() + fileType?.let{".$it"}.orEmpty(), BinaryType.ATTACHMENT, this.attachmentId.uidString)),
        thumbnailPath = projectBinaryFileStringProvider(ProjectBinaryFileData( this.attachmentId.toString() + ".png", BinaryType.ATTACHMENT_THUMBNAIL, this.attachmentId.uidString)),
        domainEntityId = this.domainEntityId,
        attachmentType = AttachmentType.typeFromString(this.attachmentType),
        domainType = AttachmentDomain.ISSUE
    )
}

/**
 * Properties without defaults must appear in the JSON or decoding fails. Those with defaults may
 * be absent. Version, versionUrn, bubbleUrn and the modification and deletion fields are decoded
 * but not copied into the model.
 */
@Serializable
data class GGIssueAttachmentResponseJson(
    val attachmentId: AttachmentUid,
    val domainEntityId: String,
    val attachmentType: String,
    val displayName: String,
    val fileName: String,
    val storageUrn: String,
    val lineageUrn: String,
    val fileType: String?,
    val fileSize: Long,
    val version: Int,
    val versionUrn: String,
    val tipVersionUrn: URN? = null,
    val bubbleUrn: String? = null,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    val modifiedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val modifiedOn: AbsoluteDateTime? = null,
    val isDeleted: Boolean,
    val deletedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val deletedOn: AbsoluteDateTime? = null,
)
