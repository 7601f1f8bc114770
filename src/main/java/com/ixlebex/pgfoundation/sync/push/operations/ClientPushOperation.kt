/*
 * Wraps a client-defined push operation whose commit, rollback and network work are all handed to
 * a ClientPushOperationDriver, identified by the clientOperationIdentifier and projectUid held in
 * operationData. One constructor builds a new operation and serializes operationData to JSON into
 * data. The other rebuilds it from a stored PushOperationState by decoding data_ with the same
 * PG_JSON serializer. Category and operation type are read from operationData.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.pgfoundation.ClientPushOperationDriver
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.ClientPushOperationData
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.base.toOperationType
import com.ixlebex.pgfoundation.util_internal.PG_JSON

internal class ClientPushOperation : PushOperation {

    /**
     * Supplies the identifier pair passed to every driver call, as well as the category and
     * method.
     */
    internal val operationData: ClientPushOperationData
    internal val driver: ClientPushOperationDriver

    /**
     * A null method falls back to NATIVE_PUSH_OPERATION; otherwise the method is mapped through
     * toOperationType.
     */
    override val operationType: OperationType
        get() =
            operationData.method?.toOperationType() ?: OperationType.NATIVE_PUSH_OPERATION

    override fun category(): OperationCategory {
        return operationData.category
    }

    constructor(
        localizedDescription: String,
        targetIdentifier: String,
        operationData: ClientPushOperationData,
        driver: ClientPushOperationDriver
    ) : super(
        localizedDescription = localizedDescription,
        targetIdentifier = targetIdentifier
    ) {
        this.operationData = operationData
        this.driver = driver

        // Encoding here and decoding in the restoring constructor must use the same serializer, or
        // stored states will not decode back into operationData.
        data = PG_JSON.encodeToString(
            ClientPushOperationData.serializer(),
            operationData
        )
    }

    constructor(
        operationState: PushOperationState,
        driver: ClientPushOperationDriver
    ) : super(
        operationState = operationState
    ) {
        this.operationData =
            PG_JSON.decodeFromString(
                ClientPushOperationData.serializer(),
                operationState.data_
            )
        this.driver = driver
    }

    override fun commit() {
        driver.commit(
            clientOperationIdentifier = operationData.clientOperationIdentifier,
            projectUID = operationData.projectUid
        )
    }

    override fun rollback(
        reason: RollbackReason
    ) {
        driver.rollback(
            clientOperationIdentifier = operationData.clientOperationIdentifier,
            projectUID = operationData.projectUid,
            reason = reason
        )
    }

    /**
     * The response comes straight from the driver, which receives only the identifier pair.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        return driver.performOperation(
            clientOperationIdentifier = operationData.clientOperationIdentifier,
            projectUID = operationData.projectUid
        )
    }
}
