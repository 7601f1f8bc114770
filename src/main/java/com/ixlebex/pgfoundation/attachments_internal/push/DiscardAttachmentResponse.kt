/*
 * Models the outcome of discarding an attachment: either a single success value or a failure that
 * carries a list of OSS delete failures.
 */
package com.ixlebex.pgfoundation.attachments_internal.push

import com.ixlebex.pgfoundation.binarydata_internal.push.OssDeleteResponse

sealed class DiscardAttachmentResponse {

    data object Success : DiscardAttachmentResponse()

    data class Failure(val list: List<OssDeleteResponse.Failure>): DiscardAttachmentResponse()
}
