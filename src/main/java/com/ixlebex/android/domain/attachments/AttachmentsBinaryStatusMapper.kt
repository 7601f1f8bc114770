/*
 * Collapses a flat list of binary records into one status per owner uid, keeping the main file
 * status and the thumbnail status side by side. Each record either updates its owner's existing
 * entry or starts a new one, and records of other binary types are skipped.
 */
package com.ixlebex.android.domain.attachments

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import javax.inject.Inject

class AttachmentsBinaryStatusMapper @Inject constructor() {

    fun map(binaries: List<BinaryDataModel>): Map<String, AttachmentBinaryStatus> {
        val attachmentStatuses = mutableMapOf<String, AttachmentBinaryStatus>()

        // A later record of the same type for an owner overwrites an earlier one. For example, A
        // main SUCCESS followed by A thumbnail PENDING yields A with binaryStatus SUCCESS and
        // thumbnailStatus PENDING.
        binaries.forEach { binaryDataModel ->
            attachmentStatuses[binaryDataModel.ownerId]?.let { attachmentBinaryStatus ->
                when (binaryDataModel.type) {
                    BinaryType.ATTACHMENT ->
                        attachmentStatuses[binaryDataModel.ownerId] = attachmentBinaryStatus.copy(
                            binaryStatus = binaryDataModel.status
                        )
                    BinaryType.ATTACHMENT_THUMBNAIL ->
                        attachmentStatuses[binaryDataModel.ownerId] =
                            attachmentBinaryStatus.copy(thumbnailStatus = binaryDataModel.status)
                    else -> { /*no op*/ }
                }
            } ?: when (binaryDataModel.type) {
                BinaryType.ATTACHMENT ->
                    attachmentStatuses[binaryDataModel.ownerId] =
                        AttachmentBinaryStatus(binaryStatus = binaryDataModel.status)
                BinaryType.ATTACHMENT_THUMBNAIL ->
                    attachmentStatuses[binaryDataModel.ownerId] = attachmentStatuses[binaryDataModel.ownerId]
                        ?.copy(thumbnailStatus = binaryDataModel.status) ?: AttachmentBinaryStatus(thumbnailStatus = binaryDataModel.status)
                else -> { /*no-op*/ }
            }
        }

        return attachmentStatuses
    }
}
