/*
 * Sends a locally composed reply to a correspondence thread through the push queue, then writes
 * the server's values back into the local message. The first constructor wraps a new creatable;
 * the second rebuilds the operation from a persisted PushOperationState. performOperation converts
 * the stored message into a reply model, builds the request and sets the local sender. Then it
 * pushes the request, and on success it decodes the returned message and updates each stored
 * field, keyed by the id in the response.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.push

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.correspondence.models.models.ReplyToCorrCreatable
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceMessageRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrMessageJson
import kotlinx.serialization.serializer

class ReplyToCorrThreadOperation : CreateOperation<CorrMessage, CorrMessageUid, CorrespondenceMessageRepositoryImpl, ReplyToCorrCreatable> {

    constructor(localizedDescription: String,
                creatable: ReplyToCorrCreatable,
                repository: CorrespondenceMessageRepositoryImpl) :
            super(localizedDescription, SerializableValue(creatable, ReplyToCorrCreatable.serializer(), false), repository)

    constructor(operationState: PushOperationState,
                repository: CorrespondenceMessageRepositoryImpl) :
            super(operationState, ReplyToCorrCreatable.serializer(), repository)

    override val operationType: OperationType = OperationType.CREATE_REPLY_TO_THREAD

    override suspend fun performOperation(hooks: PushQueueClientHooks,
                                          network: PushQueueNetwork): OperationResponse {
        // toReplyModel turns null subject, content, preview and recipient lists into empty values,
        // so the request body always has every field.
        val model = creatableModel.model.toReplyModel()
        // A message without a thread id produces an empty thread segment in the path.
        val request = CreateReplyRequest(model,
                                     network.forgeAPIEnvironment,
                                     creatableModel.model.threadId?.uidString ?: "",
                                     repository.projectUid)
        // The sender is written before the network call, so the local record carries it even when
        // the push fails.
        repository.updateFromFieldFromResponse(creatableModel.from, creatableModel.uid)
        val response = network.pushRequest(request)
        if (response is PushQueueNetwork.Response.Success) {
            // The body is decoded with the shared PG_JSON configuration; a decoding exception
            // propagates out of performOperation before any field is updated.
            val json = PG_JSON.decodeFromString(serializer<CorrMessageJson>(),
                                                response.responseData.toKString())
            repository.updateFromFieldFromResponse(json.from, json.id)
            repository.updateIdentifierFromResponse(json.identifier, json.id)
            repository.updateContentFromResponse(json.content, json.id)
            repository.updatePreviewFromResponse(json.preview, json.id)
            // A missing serial identifier is stored as 0.
            repository.updateSerialIdentifierFromResponse(json.serialIdentifier ?: 0,
                                                          json.id)
            repository.updateOriginFromResponse(json.origin, json.id)
            repository.updateCreatedByFromResponse(json.createdBy, json.id)
            repository.updateUpdatedByFromResponse(json.updatedBy, json.id)
            repository.updateUpdatedAtFromResponse(json.updatedAt, json.id)
            // Server action names are mapped to their database enum form before storage.
            repository.updatePermittedActionsFromResponse(
                json.permittedActions.map { it.toDbEnum() }, json.id)
            repository.updateToFromResponse(json.to, json.id)
            repository.updateCCFromResponse(json.cc, json.id)
        }

        // The same call returns for success and failure; on failure the local record keeps only
        // the sender written above.
        return response.operationResponse
    }
}
