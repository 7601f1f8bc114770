/*
 * Defines a push-queue delete operation for an annotation whose network step only reports success.
 * It can be built from a stored PushOperationState or from a description and uid. Both
 * constructors hand the AnnotationCreatable serializer and repository to DeleteOperation.
 * fetchCurrentCreatable reads the annotation from the repository by uid and converts it to a
 * creatable.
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

// De-syncs an annotation locally; no request is sent to the server
internal class DesyncAnnotationOperation : DeleteOperation<Annotation, AnnotationUid, AnnotationRepositoryInternal, AnnotationCreatable> {

    override val operationType = OperationType.DESYNC_ANNOTATION

    constructor(operationState: PushOperationState, repository: AnnotationRepositoryInternal)
        : super(operationState, AnnotationCreatable.serializer(), repository)
    constructor(localizedDescription: String, uid: AnnotationUid, repository: AnnotationRepositoryInternal)
        : super(localizedDescription, uid, AnnotationCreatable.serializer(), repository)

    /**
     * Rebuilds an AnnotationUid from targetIdentifier on every access, so it follows whatever
     * value the base operation holds.
     */
    private val annotationUid
        get() = AnnotationUid(targetIdentifier)

    /**
     * Ignores both hooks and network and returns Success(null) at once, so this step has no
     * failure path.
     */
    override suspend fun performOperation(
            hooks: PushQueueClientHooks,
            network: PushQueueNetwork
    ): OperationResponse {
        return OperationResponse.Success(null)
    }

    /**
     * Throws InvalidPushOperationException when maybe() yields null, rather than falling back to a
     * default annotation.
     */
    override fun fetchCurrentCreatable(): AnnotationCreatable =
            repository.byAnnotationUid(annotationUid).maybe()?.toAnnotationCreatable()
                    ?: throw InvalidPushOperationException("Failed to fetch current annotation prior to a de-sync")
}
