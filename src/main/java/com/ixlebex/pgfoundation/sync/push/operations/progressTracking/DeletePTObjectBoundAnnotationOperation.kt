/*
 * A push-queue delete operation for an object-bound progress-tracking annotation: it sends a
 * delete request to the network and returns the resulting operation response. It can be rebuilt
 * from an existing PushOperationState or created from a description and an annotation uid. In both
 * cases the target identifier is parsed back into an annotation uid. That uid builds the outgoing
 * request and looks up the current record in the repository, which throws
 * InvalidPushOperationException when nothing is found.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.models.progressTracking.PTObjectBoundAnnotationCreatable
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectBoundAnnotationUid
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectBoundAnnotationRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeletePTObjectBoundAnnotationOperation :
    DeleteOperation<
        PTObjectBoundAnnotationCreatable,
        PTObjectBoundAnnotationUid,
        PTObjectBoundAnnotationRepositoryImpl,
        PTObjectBoundAnnotationCreatable> {

    constructor(operationState: PushOperationState, repository: PTObjectBoundAnnotationRepositoryImpl) : super(
        operationState, PTObjectBoundAnnotationCreatable.serializer(), repository
    )
    constructor(description: String, uid: PTObjectBoundAnnotationUid, repository: PTObjectBoundAnnotationRepositoryImpl) : super(
        description, uid, PTObjectBoundAnnotationCreatable.serializer(), repository
    )

    override val operationType: OperationType = OperationType.DELETE_PT_OBJECT_ANNOTATION
    /**
     * Re-parsed from targetIdentifier on every read rather than cached, so it always reflects
     * whichever constructor set the identifier.
     */
    private val ptObjectBoundAnnotationUid: PTObjectBoundAnnotationUid get() = PTObjectBoundAnnotationUid.fromString(targetIdentifier)

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The project uid comes from the repository, and the request body carries the annotation's
        // underlying PTObjectUid.
        val request = DeletePTObjectBoundAnnotationRequest(uid = ptObjectBoundAnnotationUid, projectUid = repository.projectUid)
        val response = network.pushRequest(request)

        // Only the operation response is handed back; the rest of the network response is
        // discarded here.
        return response.operationResponse
    }

    override fun fetchCurrentCreatable(): PTObjectBoundAnnotationCreatable {
        // A null lookup is turned into InvalidPushOperationException, so this never returns null.
        return repository.byPTObjectBoundAnnotationUid(ptObjectBoundAnnotationUid) ?: throw InvalidPushOperationException(
            "Failed to fetch current PTObjectBoundAnnotation prior to a delete"
        )
    }
}
