package com.ixlebex.android.components.attachments.component

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * The outcome of creating one attachment from a picked or captured file. A failure still carries
 * the attachment that was being built and the file extension, when known.
 */
sealed class AttachmentCreationResult {

    data class Success(val attachment: AttachmentModel) : AttachmentCreationResult()

    data class Failure(
        val reason: Reason,
        val extension: String?,
        val attachment: AttachmentModel
    ) : AttachmentCreationResult() {
        enum class Reason {
            General,
            BinaryResourceTooLarge,
            ThumbnailScaleFailed
        }
    }
}
