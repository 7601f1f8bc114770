/*
 * Models the outcome of an upload to object storage as a closed hierarchy. A success carries the
 * resulting OssObject, and every failure carries the OperationResponse that explains it.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse

sealed class OssUploadResponse {
    data class Success(val ossObject: OssObject) : OssUploadResponse()

    sealed class Failure(open val operationResponse: OperationResponse) : OssUploadResponse() {
        data class UploadFailure(override val operationResponse: OperationResponse) : Failure(operationResponse)

        /**
         * Groups the two ways that creating a storage location can fail, so callers can match them
         * together and apart from a failed upload.
         */
        sealed class CreationStorageFailure(open override val operationResponse: OperationResponse) :
            Failure(operationResponse) {
            data class CreateStorageLocationNetworkFailure(override val operationResponse: OperationResponse) :
                CreationStorageFailure(operationResponse)

            data class CreateStorageLocationNoDataFailure(override val operationResponse: OperationResponse) :
                CreationStorageFailure(operationResponse)
        }
    }
}
