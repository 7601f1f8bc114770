/*
 * Push-queue operation that creates a progress-tracking object on the server and then records the
 * number the server assigned to it. It is built either from a stored PushOperationState or from a
 * new creatable with a description, and both paths use the PTObjectWithActivityCreatable
 * serializer, so a stored operation decodes back to the same model. performOperation sends one
 * upsert carrying the object type, activities and location. On success it decodes the reply as
 * PTObjectJson and writes the number through the repository.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJson
import kotlinx.serialization.decodeFromString

internal class CreatePTObjectOperation : CreateOperation<PTObjectWithActivityCreatable, PTObjectUid, PTObjectProgressRepositoryImpl, PTObjectWithActivityCreatable> {
    /**
     * This type sets the operation apart from CREATE_PT_OBJECT_V1, whose request carries no
     * activities.
     */
    public override val operationType: OperationType
        get() = OperationType.CREATE_PT_OBJECT

    constructor(operationState: PushOperationState, repository: PTObjectProgressRepositoryImpl) :
            super(operationState, PTObjectWithActivityCreatable.serializer(), repository)

    /**
     * The creatable is wrapped with the same serializer the state-based constructor uses, keeping
     * both constructors interchangeable for the base class.
     */
    constructor(localizedDescription: String, creatable: PTObjectWithActivityCreatable, repository: PTObjectProgressRepositoryImpl) :
            super(localizedDescription, SerializableValue(creatable, PTObjectWithActivityCreatable.serializer(), false), repository)

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // Null activities become an empty list, so the upsert value never holds null. The project
        // uid comes from the repository, not from the creatable.
        val createResponse: PushQueueNetwork.Response = network.pushRequest(
                UpsertPTObjectRequest(
                        ptObjectUid = creatableModel.uid,
                        ptObjectUpsertFieldValue = PTObjectUpsertFieldValue(
                                objectTypeUid = creatableModel.objectTypeUid,
                                activities = creatableModel.activities
                                        ?: emptyList(),
                                locationUid = creatableModel.locationUid
                        ),
                        projectUid = repository.projectUid
                )
        )

        // Only a Success response is decoded. Any other response skips the local update and is
        // returned as is.
        if (createResponse is PushQueueNetwork.Response.Success) {
            // The number and uid written back are the ones in the server reply, not
            // creatableModel.uid.
            val pTNumberAndUid : PTObjectJson = PG_JSON.decodeFromString(createResponse.responseData.toKString())

            repository.updatePTObjectNumber(
                    number = pTNumberAndUid.number,
                    objectUid = pTNumberAndUid.uid
            )
        }

        // The outcome the base class sees is the network response's own operationResponse, whether
        // or not the local update ran.
        return createResponse.operationResponse
    }

}
