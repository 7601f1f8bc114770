package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse

/**
 * Sealed class representing the result of the upload file operation
 *
 * @param operationResponse holds additional information about the results
 */
internal sealed class UploadFileResult(open val operationResponse: OperationResponse) {
    /**
     * The operation was a success and returned a value
     */
    internal data class Success(val documentData: DocumentData, override val operationResponse: OperationResponse) : UploadFileResult(operationResponse)

    /**
     * There was a previous request for the same record that the operation won't do anything new, it will prefer to return that data
     */
    internal data class PreviousRequestSuccess(override val operationResponse: OperationResponse) : UploadFileResult(operationResponse)

    /**
     * The operation failed and didn't return a value
     */
    internal data class Failure(override val operationResponse: OperationResponse) : UploadFileResult(operationResponse)
}
