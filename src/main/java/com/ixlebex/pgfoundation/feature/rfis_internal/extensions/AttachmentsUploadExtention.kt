/*
 * Turns a map of per-attachment upload results into one OperationResponse, based on the first
 * Failure found in the map's iteration order. Each failure kind it recognizes is logged at error
 * level under the given operation name and mapped to an error response. An Upload failure returns
 * the response already carried by its ossFailure instead of building a new one.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.extensions

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.attachments_internal.push.UploadAttachmentResponse
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse

internal fun processAttachmentUploadFailures(
    results: Map<AttachmentUid, UploadAttachmentResponse>,
    operationName: String
): OperationResponse {
    // When no value is a Failure, firstOrNull yields null, which only the else branch matches, so
    // an all-success or empty map still returns an error response.
    results.values.firstOrNull { it is UploadAttachmentResponse.Failure }.let { response ->
        when (response) {
            is UploadAttachmentResponse.Failure.BinaryPathEmpty -> {
                Logging.log(LogLevel.ERROR, operationName, "Binary path is empty")
                return OperationResponse.Error(Request.NetworkError.InternalError("Binary path is empty"), null, null, false)
            }
            is UploadAttachmentResponse.Failure.BinarySizeEmpty -> {
                Logging.log(LogLevel.ERROR, operationName, "Binary size is empty")
                return OperationResponse.Error(Request.NetworkError.InternalError("Binary size is empty"), null, null, false)
            }
            is UploadAttachmentResponse.Failure.Upload -> {
                Logging.log(LogLevel.ERROR, operationName, "Error Uploading attachment ${response.attachment.uid} to OSS")
                return response.ossFailure.operationResponse
            }
            else -> {
                Logging.log(LogLevel.ERROR, operationName, "Unexpected Error Uploading attachment to OSS")
                return OperationResponse.Error(Request.NetworkError.InternalError("Unexpected Error Uploading attachment to OSS"), null, null, false)
            }
        }
    }
}
