/*
 * Models the outcome of uploading an attachment: success pairs the attachment with its OSS object,
 * and each failure case keeps the attachment it concerns.
 */
package com.ixlebex.pgfoundation.attachments_internal.push

import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadResponse
import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

sealed class UploadAttachmentResponse {
    data class Success(val data: UploadAttachmentSuccessData) : UploadAttachmentResponse()

    data class UploadAttachmentSuccessData(
        internal val attachment: AttachmentModel,
        val ossObject: OssObject
    )

    /**
     * Each failure subtype overrides attachment, so callers can read it from the Failure base type
     * without matching the specific case.
     */
    internal sealed class Failure(open val attachment: AttachmentModel) : UploadAttachmentResponse() {
        internal data class BinaryPathEmpty(override val attachment: AttachmentModel) : Failure(attachment)
        internal data class BinarySizeEmpty(override val attachment: AttachmentModel) : Failure(attachment)
        internal data class Upload(override val attachment: AttachmentModel, val ossFailure: OssUploadResponse.Failure) : Failure(attachment)
    }
}
