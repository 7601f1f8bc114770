/*
 * Push-queue operation that creates a progress-tracking object through the V1 upsert request and
 * then stores the number the server assigned. The request sends only the object type and location,
 * and any activities in the creatable are ignored. Like CreatePTObjectOperation, it is built from
 * a stored PushOperationState or from a new creatable with a description, and both use the
 * PTObjectWithActivityCreatable serializer. On a Success reply the body is decoded as
 * PTObjectJsonV1, and its number and uid go to the repository.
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
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJsonV1
import kotlinx.serialization.decodeFromString

internal class CreatePTObjectV1Operation : CreateOperation<PTObjectWithActivityCreatable, PTObjectUid, PTObjectProgressRepositoryImpl, PTObjectWithActivityCreatable> {
    /**
     * This type sets the operation apart from CREATE_PT_OBJECT, which uses the non-V1 request and
     * JSON model.
     */
    public override val operationType: OperationType
        get() = OperationType.CREATE_PT_OBJECT_V1

    constructor(operationState: PushOperationState, repository: PTObjectProgressRepositoryImpl) :
            super(operationState, PTObjectWithActivityCreatable.serializer(), repository)

    constructor(localizedDescription: String, creatable: PTObjectWithActivityCreatable, repository: PTObjectProgressRepositoryImpl) :
            super(localizedDescription, SerializableValue(creatable, PTObjectWithActivityCreatable.serializer(), false), repository)

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The V1 field value has no activities slot, so creatableModel.activities is not sent even
        // when present.
        val createResponse: PushQueueNetwork.Response = network.pushRequest(
                UpsertPTObjectRequestV1(
                        ptObjectUid = creatableModel.uid,
                        projectUid = repository.projectUid,
                        upsertFieldValue = PTObjectUpsertFieldValueV1(
                                objectTypeUid = creatableModel.objectTypeUid,
                                locationUid = creatableModel.locationUid
                        )
                )
        )

        // Only a Success response is decoded. Other responses leave the repository untouched and
        // are returned unchanged.
        if (createResponse is PushQueueNetwork.Response.Success) {
            // The reply must match PTObjectJsonV1. The uid written back comes from this reply
            // rather than from creatableModel.uid.
            val pTNumberAndUid : PTObjectJsonV1 = PG_JSON.decodeFromString(createResponse.responseData.toKString())

            repository.updatePTObjectNumber(
                    number = pTNumberAndUid.number,
                    objectUid = pTNumberAndUid.uid
            )
        }

        // The network response's operationResponse is returned in every case, so success or
        // failure reporting follows the server result.
        return createResponse.operationResponse
    }

}
