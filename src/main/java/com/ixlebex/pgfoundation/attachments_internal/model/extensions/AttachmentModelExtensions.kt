/*
 * Extension functions convert an AttachmentModel into the push-operation and project Attachment
 * types, and build download URLs from its storage URN and tip-version URN for a given region
 * environment.
 */
package com.ixlebex.pgfoundation.attachments_internal.model.extensions

import com.ixlebex.pgfoundation.attachments_internal.push.operations.AttachmentCreatable
import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.network.RegionEnvironment

internal fun AttachmentModel.toAttachmentCreatable(): AttachmentCreatable {
    // Arguments are positional, so their order must match the AttachmentCreatable constructor; the
    // fifth is passed as null, not taken from the model.
    return AttachmentCreatable(
        this.uid,
        this.lineageUrn,
        this.fileName,
        this.displayName,
        null,
        this.fileType,
        this.createdBy,
        this.createdAt,
        this.binaryPath,
        this.thumbnailPath,
        this.domainEntityId,
        this.attachmentType,
        this.domainType,
    )
}

internal fun AttachmentModel.toAttachment(): Attachment {
    // Named arguments copy the fields; attachmentType and domainType are wrapped in DbEnum.Value.
    return Attachment(
        uid = this.uid,
        lineageUrn = this.lineageUrn,
        fileName = this.fileName,
        displayName = this.displayName,
        fileType = this.fileType,
        fileSize = this.fileSize,
        storageUrn = this.storageUrn,
        tipVersionUrn = this.tipVersionUrn,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        binaryPath = this.binaryPath,
        thumbnailPath = this.thumbnailPath,
        domainEntityId = this.domainEntityId,
        attachmentType = DbEnum.Value(this.attachmentType),
        domainType = DbEnum.Value(this.domainType),
        isDeletedLocally = this.isDeletedLocally,
    )
}

internal fun AttachmentModel.downloadUrl(environment: RegionEnvironment): String? {
    // A null storageUrn yields null; otherwise OssObject splits the URN into bucket and object
    // keys for the URL.
    return this.storageUrn?.let {
        val ossObject = OssObject(it)
        environment.ossDownloadableUrl(ossObject.bucketKey, ossObject.objectKey)
    }
}

internal fun AttachmentModel.thumbnailDownloadUrl(environment: RegionEnvironment): String?{
    // A null tipVersionUrn yields null; otherwise the URN's base64 form goes to the thumbnail URL.
    return tipVersionUrn?.let { environment.thumbnailDownloadableUrl(it.asBase64) }
}
