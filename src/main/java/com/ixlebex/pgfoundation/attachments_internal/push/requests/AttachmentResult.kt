package com.ixlebex.pgfoundation.attachments_internal.push.requests

import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse

/**
 * Represents an [Attachment] and associated response to its request
 * in the attachment push operation.
 */
internal sealed class AttachmentResult(open val operationResponse: OperationResponse) {
    /**
     * Failure has no attachment, so the outcome of a failed request is read from operationResponse
     * alone.
     */
    data class Success(
        val attachment: Attachment,
        override val operationResponse: OperationResponse
    ) : AttachmentResult(operationResponse)

    data class Failure(
        override val operationResponse: OperationResponse
    ) : AttachmentResult(operationResponse)
}
