/*
 * Queues a change to a progress-tracking object's type and location and pushes it to the server.
 * fetchCurrentValue reads the object's current type and location from the repository.
 * applyFieldUpdate writes the new pair to the same repository. performOperation sends the new
 * value and, when the push succeeds, stores the number returned in the server's reply. The object
 * is addressed by its uid string, which is held as the target identifier.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJsonV1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString

internal class UpdatePTObjectV1Operation :
    SingleFieldModifyOperation<PTObjectProgressRepositoryImpl, PTObjectUpsertFieldValueV1> {

    override val operationType: OperationType = OperationType.MODIFY_PT_OBJECT_V1

    /**
     * Rebuilds an operation from an existing push operation state. Both constructors pass the same
     * state serializer, so either path reads and writes the field state in one shape.
     */
    constructor(operationState: PushOperationState, ptObjectProgressRepo: PTObjectProgressRepositoryImpl) :
        super(operationState, stateSerializer(), ptObjectProgressRepo)

    /**
     * Creates a new operation: the value is wrapped as the field state, and the object's uid
     * string becomes the target identifier that ptObjectUid later parses back.
     */
    constructor(
        localizedDescription: String,
        ptObjectUid: PTObjectUid,
        value: PTObjectUpsertFieldValueV1,
        ptObjectProgressRepo: PTObjectProgressRepositoryImpl
    ) : super(
        localizedDescription,
        SingleFieldModifyOperation.FieldState(value),
        stateSerializer(),
        ptObjectUid.uidString,
        ptObjectProgressRepo
    )


    companion object {
        // Builds the serializer for the wrapped field state from the value type's own serializer.
        internal fun stateSerializer(): KSerializer<FieldState<PTObjectUpsertFieldValueV1>> {
            return FieldState.serializer(PTObjectUpsertFieldValueV1.serializer())
        }
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val request =
            UpsertPTObjectRequestV1(
                ptObjectUid,
                repository.projectUid,
                this.newState.value
            )
        val networkResponse = network.pushRequest(request)

        // Only a success response is decoded. On success, the reply body is read as a
        // PTObjectJsonV1, and its number is written to the local object with the uid taken from
        // the reply.
        if (networkResponse is PushQueueNetwork.Response.Success) {
            val decoded = PG_JSON.decodeFromString<PTObjectJsonV1>(networkResponse.responseData.toKString())
            repository.updatePTObjectNumber(decoded.number, decoded.uid)
        }

        // The network's operation response is returned for both success and failure, whether or
        // not the local number was updated.
        return networkResponse.operationResponse
    }

    /**
     * Recomputed from targetIdentifier on every access, so it always reflects the identifier held
     * by the base operation.
     */
    private val ptObjectUid: PTObjectUid
        get() = PTObjectUid(this.targetIdentifier)

    @Throws(InvalidPushOperationException::class)
    override fun fetchCurrentValue(
        state: FieldState<PTObjectUpsertFieldValueV1>,
        repository: PTObjectProgressRepositoryImpl
    ): PTObjectUpsertFieldValueV1 {
        // A missing local object makes the operation invalid instead of yielding a default value.
        val updatedObjectModel = repository.objectProgressByObjectUid(
            ptObjectUid
        ) ?: throw InvalidPushOperationException("PTObject with uid: $targetIdentifier does not exist")

        return PTObjectUpsertFieldValueV1(
            objectTypeUid = updatedObjectModel.objectTypeUid,
            locationUid = updatedObjectModel.locationUid
        )
    }

    override fun applyFieldUpdate(
        state: FieldState<PTObjectUpsertFieldValueV1>,
        repository: PTObjectProgressRepositoryImpl
    ) {
        // Activities are passed as null, because the field state carries only the object type and
        // the location.
        repository.updateObjectTypeAndActivityOnObject(
            objectUid = ptObjectUid,
            objectTypeUid = state.value.objectTypeUid,
            activities = null,
            locationUid = state.value.locationUid
        )
    }

}
