/*
 * Queues and replays an edit to a progress-tracking object's object type, activity list and
 * location as a single-field push operation. One constructor rebuilds the operation from a stored
 * PushOperationState, and the other creates it from a new value. Both pass the same FieldState
 * serializer, so a stored state decodes the way it was encoded. applyFieldUpdate writes the value
 * into the local repository, and fetchCurrentValue reads the object's current values back.
 * performOperation sends the value to the server and stores the object number from the reply.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityModel
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJson

import kotlinx.serialization.serializer

/**
 * Updating an existing PTObject - set its ObjectType, Activities and location
 */
internal class UpdatePTObjectOperation : SingleFieldModifyOperation<PTObjectProgressRepositoryImpl, PTObjectUpsertFieldValue> {

    /**
     * Rebuilt from targetIdentifier on every access; the creating constructor sets that identifier
     * from ptObjectUid.uidString, so the two agree.
     */
    private val ptObjectUid: PTObjectUid
        get() = PTObjectUid(this.targetIdentifier)

    constructor(
            operationState: PushOperationState,
            ptObjectProgressRepo: PTObjectProgressRepositoryImpl
    ) : super(
            operationState = operationState,
            serializer = stateSerializer(),
            repository = ptObjectProgressRepo
    )

    constructor(
            localizedDescription: String,
            ptObjectUid: PTObjectUid,
            value: PTObjectUpsertFieldValue,
            ptObjectProgressRepo: PTObjectProgressRepositoryImpl
    ) : super(
            description = localizedDescription,
            newState = FieldState(value),
            serializer = stateSerializer(),
            targetUid = ptObjectUid.uidString,
            repository = ptObjectProgressRepo
    )

    override val operationType: OperationType = OperationType.MODIFY_PT_OBJECT

    companion object {
        /**
         * Shared by both constructors so that a restored state is read with the same
         * FieldState<PTObjectUpsertFieldValue> shape that was written.
         */
        internal fun stateSerializer () = FieldState.serializer(PTObjectUpsertFieldValue.serializer())
    }

    override suspend fun performOperation(
            hooks: PushQueueClientHooks,
            network: PushQueueNetwork
    ): OperationResponse {
        val body = UpsertPTObjectRequest(
                ptObjectUid = ptObjectUid,
                ptObjectUpsertFieldValue = newState.value,
                projectUid = repository.projectUid
        )
        // Sends the request body; the result is checked for success before any local write.
        val response = network.pushRequest(body)
        // Only a Success response carries data to parse; for any other response the local object
        // is left unchanged, but its operationResponse is still returned below.
        if (response is PushQueueNetwork.Response.Success) {
            // The reply body is decoded as PTObjectJson so that its number can be stored against
            // the uid the server returned.
            val deserialized = PG_JSON.decodeFromString(serializer<PTObjectJson>(), response.responseData.toKString())
            repository.updatePTObjectNumber(deserialized.number, deserialized.uid)
        }
        return response.operationResponse
    }

    @Throws(InvalidPushOperationException::class)
    override fun fetchCurrentValue(
            state: FieldState<PTObjectUpsertFieldValue>,
            repository: PTObjectProgressRepositoryImpl
    ): PTObjectUpsertFieldValue {
        // A missing object throws InvalidPushOperationException instead of producing an empty
        // value.
        val ptObject = repository.objectProgressByObjectUid(ptObjectUid)
                ?: throw InvalidPushOperationException("PTObject with uid: ${this.targetIdentifier} does not exist")

        return PTObjectUpsertFieldValue(
                objectTypeUid = ptObject.objectTypeUid,
                activities = ptObject.activities.map {
                    // Each activity's value is fixed at 0f, so this snapshot carries only uid,
                    // type and max value, not any recorded progress.
                    PTActivityWithTypeModel(
                            uid = it.uid,
                            activityTypeUid = it.activityTypeUid,
                            maxValue = it.maxValue,
                            value = 0f
                    )
                },
                locationUid = ptObject.locationUid
        )
    }

    override fun applyFieldUpdate(state: FieldState<PTObjectUpsertFieldValue>, repository: PTObjectProgressRepositoryImpl) {
        repository.updateObjectTypeAndActivityOnObject(
                objectUid = this.ptObjectUid,
                objectTypeUid = state.value.objectTypeUid,
                activities = state.value.activities.map {
                    // Each activity is tied to this operation's object uid; its value field is not
                    // carried into PTActivityModel.
                    PTActivityModel(
                            uid = it.uid,
                            activityTypeUid = it.activityTypeUid,
                            objectUid = this.ptObjectUid,
                            maxValue = it.maxValue
                    )
                },
                locationUid = state.value.locationUid
        )
    }
}
