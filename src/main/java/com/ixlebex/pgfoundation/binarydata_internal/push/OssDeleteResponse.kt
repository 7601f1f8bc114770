/*
 * Outcome of a storage delete; a failure keeps the non-successful OperationResponse for the
 * caller.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse

public sealed class OssDeleteResponse {
    public data object Success : OssDeleteResponse()
    public data class Failure(val operationResponse: OperationResponse) : OssDeleteResponse()
}
