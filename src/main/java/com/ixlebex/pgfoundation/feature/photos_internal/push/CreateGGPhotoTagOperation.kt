/*
 * Queues creation of a GGPhotoTag on the server. One constructor restores the operation from a
 * stored PushOperationState, the other starts a new one from a GGPhotoTagCreatable; both hand
 * GGPhotoTagCreatable's serializer to CreateOperation. performOperation turns the creatable's
 * model and the repository's project uid into a CreateGGPhotoTagRequest and returns the network's
 * response.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

internal class CreateGGPhotoTagOperation :
    CreateOperation<GGPhotoTag, String, GGPhotoTagRepositoryImpl, GGPhotoTagCreatable> {

    @Suppress("unused")
    constructor(
        operationState: PushOperationState,
        repository: GGPhotoTagRepositoryImpl
    ) : super(operationState, GGPhotoTagCreatable.serializer(), repository)

    constructor(
        localizedDescription: String,
        creatable: GGPhotoTagCreatable,
        repository: GGPhotoTagRepositoryImpl
    ) : super(localizedDescription, SerializableValue(creatable, GGPhotoTagCreatable.serializer(), false), repository)

    /**
     * Tags this operation with the GG photo tag creation kind in the push queue.
     */
    override val operationType = OperationType.CREATE_GG_PHOTO_TAG

    /**
     * The response is returned unchanged and hooks is not used, so unlike the PG tag operation, a
     * success does not increment the project version.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val model = creatableModel.model
        val request = CreateGGPhotoTagRequest(model, repository.projectUid)

        return network.pushRequest(request).operationResponse
    }
}
