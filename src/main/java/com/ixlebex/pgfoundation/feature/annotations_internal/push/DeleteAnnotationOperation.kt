/*
 * Push-queue operation that deletes one annotation on the server and, when the server reports
 * success, raises the project version by one. It can be rebuilt from a stored PushOperationState
 * or created fresh from a description and a UID; both paths hand the AnnotationCreatable
 * serializer and the repository to DeleteOperation. performOperation sends a
 * DeleteAnnotationRequest built from the target UID and the repository's project UID.
 * fetchCurrentCreatable takes a snapshot of the annotation that is about to be removed.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toAnnotationCreatable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeleteAnnotationOperation : DeleteOperation<Annotation, AnnotationUid, AnnotationRepositoryInternal, AnnotationCreatable> {
    override val operationType: OperationType = OperationType.DELETE_ANNOTATION

    /**
     * Builds the operation from a stored PushOperationState.
     */
    constructor(
        operationState: PushOperationState,
        repository: AnnotationRepositoryInternal
    ) : super(operationState, AnnotationCreatable.serializer(), repository)

    /**
     * Builds a new operation from a description and the UID of the annotation to delete.
     */
    constructor(
        localizedDescription: String,
        uid: AnnotationUid,
        repository: AnnotationRepositoryInternal
    ) : super(localizedDescription, uid, AnnotationCreatable.serializer(), repository)

    /**
     * Rewraps the base class's targetIdentifier on each access rather than storing a separate
     * copy.
     */
    private val annotationUid: AnnotationUid
        get() = AnnotationUid(targetIdentifier)

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        val response = network.pushRequest(
            DeleteAnnotationRequest(annotationUid, repository.projectUid)
        )
        // Only a Success response increments the project version; any other response is returned
        // unchanged through its operationResponse.
        if (response is PushQueueNetwork.Response.Success) {
            hooks.incrementProjectVersion(1)
        }
        return response.operationResponse
    }

    override fun fetchCurrentCreatable(): AnnotationCreatable {
        // Throws InvalidPushOperationException when the annotation is no longer in the repository,
        // because there is nothing to snapshot.
        return repository.byAnnotationUid(annotationUid).maybe()?.toAnnotationCreatable()
            ?: throw InvalidPushOperationException("Failed to fetch current annotation prior to a delete")
    }
}
