/*
 * Push operation that asks the server to create a progress-tracking activity. One constructor
 * restores the operation from a stored PushOperationState. The other wraps a new creatable and a
 * description so it can be queued. performOperation builds a request from the repository's project
 * uid and the creatable's ids, sends it through the network, and returns the response's outcome.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

internal class CreatePTActivityOperation : CreateOperation<PTActivity, PTActivityUid, PTActivityRepositoryImpl, PTActivityCreatable> {
    override val operationType: OperationType = OperationType.CREATE_PT_ACTIVITY

    /**
     * Used when reloading a stored operation, so the PTActivityCreatable serializer here has to
     * match the one used to store it.
     */
    constructor(
        operationState: PushOperationState,
        repository: PTActivityRepositoryImpl
    ) : super(operationState, PTActivityCreatable.serializer(), repository)

    constructor(
        localizedDescription: String,
        creatable: PTActivityCreatable,
        repository: PTActivityRepositoryImpl
    ) : super(localizedDescription, SerializableValue(creatable, PTActivityCreatable.serializer(), false), repository)

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The project uid comes from the repository, not from the creatable, so the activity is
        // filed under the repository's project.
        val createRequest = CreatePTActivityRequest(
            repository.projectUid,
            creatableModel.objectUid,
            creatableModel.activityTypeUid
        )

        val response = network.pushRequest(createRequest)
        return response.operationResponse
    }
}
