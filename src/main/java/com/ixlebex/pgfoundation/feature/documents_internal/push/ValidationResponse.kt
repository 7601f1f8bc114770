/*
 * Sealed outcome of upload validation: Success and PreCheckFailure carry the decoded
 * ValidationResult, GeneralFailure wraps an OperationResponse, and Discard carries only the upload
 * file record id.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse

internal sealed class ValidationResponse {
    data class Success(
        val data: ValidationResult,
    ) : ValidationResponse()

    data class PreCheckFailure(
        val data: ValidationResult,
    ) : ValidationResponse()

    data class GeneralFailure(
        val operationResponse: OperationResponse,
    ) : ValidationResponse()

    data class Discard(
        val uploadFileId: UploadFileRecordUid,
    ) : ValidationResponse()
}
