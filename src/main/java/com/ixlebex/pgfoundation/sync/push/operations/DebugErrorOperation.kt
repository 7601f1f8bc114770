/*
 * Push operation used for debugging, which fails on purpose in one of two ways chosen by its data:
 * a thrown error while processing, or a made-up HTTP error response. Its data is stored as JSON in
 * the operation's persisted state, so it can be rebuilt from that state after a restart. Commit
 * and rollback do nothing, since it changes no local data.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.DebugErrorType
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class DebugErrorOperation : PushOperation {

    override val operationType: OperationType = OperationType.DEBUG_ERROR_OPERATION

    /**
     * Holds the decoded form of the data string, which is set by both constructors.
     */
    val operationData: DebugErrorOperationData

    override fun category(): OperationCategory {
        return OperationCategory.CREATE
    }

    /**
     * Rebuilds the operation from stored state, so data_ must hold JSON written by the encode call
     * in the other constructor.
     */
    constructor(operationState: PushOperationState) : super(operationState) {
        operationData = PG_JSON.decodeFromString(operationState.data_)
    }

    constructor(
        debugErrorOperationData: DebugErrorOperationData,
        localizedDescription: String = "Debug error operation",
        uid: OperationUid = OperationUid()
    ) : super(localizedDescription, uid, "") {
        data = PG_JSON.encodeToString(debugErrorOperationData)
        operationData = debugErrorOperationData
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {

        return when (operationData.errorType) {
            DebugErrorType.PROCESSING -> {
                // Throws a Kotlin Error rather than an Exception, so code that catches only
                // Exception will not catch it.
                throw Error("Debug error operation intentionally throwing error while processing.")
            }
            DebugErrorType.NETWORK -> {
                // With no code given this uses BadRequest, for example a 400 response.
                val code = operationData.responseCode ?: HttpStatusCode.BadRequest
                // Returned rather than thrown, as a network failure with a fixed JSON body marked
                // retryable.
                OperationResponse.Error(
                    responseError = Request.NetworkError.HTTPError(code, null, null, null),
                    statusCode = code,
                    responseData = HTTPResponseData(
                        stringData = """
                            {
                                "title": "Some description of an error",
                                "detail": "Some details for this error",
                                "errorCode": "DEBUG_OPERATION_ERROR",
                                "retryable": true
                            }
                        """.trimIndent()
                    )
                )
            }
        }
    }

    /**
     * Nothing to apply, because the operation changes no local data.
     */
    override fun commit() {
        // No-op
    }

    override fun rollback(reason: RollbackReason) {
        // No-op
    }
}
