/*
 * Declares the push queue's control surface. Callers enable it with loadAndEnable, run it with
 * process, and disable it with an optional completion callback. They can also query counts, list
 * all or failed operations, and ask which operation is being processed. A failed operation is
 * resolved either by retrying it or by rolling it back and removing it.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.models.push.PushOperationEntityType
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.sync.operations.ClientPushOperationData
import com.ixlebex.pgfoundation.sync.operations.DebugErrorType
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation

public interface PushQueue {
    public fun isEnabled(): Boolean
    public fun isRunning(): Boolean
    public fun process()
    public fun disable(onComplete: (() -> Unit)?)
    public fun loadAndEnable()
    public fun operationCount(): Int
    public fun failedOperationCount(): Int
    public fun allOperations(): List<PushOperation>
    public fun processingOperation(): OperationUid?
    public fun failedOperations(): List<PushOperation>
    /**
     * Adds an operation described by client-supplied data and returns the OperationUid the queue
     * assigns to it.
     */
    fun addNativeOperation(
        userFacingDescription: String,
        targetIdentifier: String,
        operationData: ClientPushOperationData
    ): OperationUid
    public fun addFailingDebugOperation(errorType: DebugErrorType, responseCode: HttpStatusCode?)
    public fun nativeOperationOrphaned(nativeOperationUid: String)
    public fun retryFailedOperation(operation: PushOperation)
    public fun rollbackAndRemoveFailedOperation(operation: PushOperation)
    public fun getPushOperationEntityType(operation: PushOperation): PushOperationEntityType?
}
