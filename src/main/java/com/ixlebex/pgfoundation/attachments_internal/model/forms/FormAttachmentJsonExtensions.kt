/*
 * Turns a form attachment response into the shared AttachmentModel. The caller's provider supplies
 * the local file and thumbnail paths, and the model is tagged with the FORM domain.
 */
package com.ixlebex.pgfoundation.attachments_internal.model.forms

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.attachments_internal.model.ProjectBinaryFileData
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * Puts a dot in front of fileType, so a fileType of "pdf" gives ".pdf".
 */
fun FormAttachmentResponseJson.fileExtensionPostfix() = ".$fileType"

/**
 * The binary key is the attachment id followed by ".fileType" when fileType is non-null, and the
 * thumbnail key always ends in ".png". Either path is null when the provider returns null. A
 * non-null fieldId is appended to domainEntityId, so "entity1" with field "f2" gives "entity1+f2".
 */
internal fun FormAttachmentResponseJson.toAttachmentModel(projectBinaryFileStringProvider: (projectBinaryFileData: ProjectBinaryFileData) -> String?): AttachmentModel {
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
        domainEntityId = this.domainEntityId + if(this.fieldId == null) "" else "+${this.fieldId}",
        attachmentType = AttachmentType.typeFromString(this.attachmentType),
        domainType = AttachmentDomain.FORM
    )
}
