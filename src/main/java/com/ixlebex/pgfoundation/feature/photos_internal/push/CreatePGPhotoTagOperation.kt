/*
 * Queues creation of a PGPhotoTag in the same way as the GG tag operation: it is restored from a
 * PushOperationState or started from a PGPhotoTagCreatable, with that creatable's serializer
 * passed to CreateOperation. performOperation sends a CreatePGPhotoTagRequest built from the model
 * and project uid, then updates the project version through the hooks.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.PGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

internal class CreatePGPhotoTagOperation :
    CreateOperation<PGPhotoTag, String, PGPhotoTagRepositoryImpl, PGPhotoTagCreatable> {

    @Suppress("unused")
    constructor(
        operationState: PushOperationState,
        repository: PGPhotoTagRepositoryImpl
    ) : super(operationState, PGPhotoTagCreatable.serializer(), repository)

    constructor(
        localizedDescription: String,
        creatable: PGPhotoTagCreatable,
        repository: PGPhotoTagRepositoryImpl
    ) : super(localizedDescription, SerializableValue(creatable, PGPhotoTagCreatable.serializer(), false), repository)

    override val operationType = OperationType.CREATE_PG_PHOTO_TAG

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val model = creatableModel.model
        val request = CreatePGPhotoTagRequest(model, repository.projectUid)

        // also returns the response unchanged after the side effect below.
        return network.pushRequest(request).operationResponse.also {
            // Only a Success raises the project version, by exactly 1; any other response leaves
            // it as it was.
            if (it is OperationResponse.Success) {
                hooks.incrementProjectVersion(1)
            }
        }
    }
}
