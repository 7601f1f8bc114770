/*
 * Push-queue operation that deletes a GG photo tag whose target identifier is a PG_JSON-encoded
 * GGPhotoTagModel. Both constructors hand GGPhotoTagCreatable's serializer and the repository to
 * the base class. fetchCurrentCreatable decodes the identifier, looks the tag up in the repository
 * and copies its photo uid, name and type into a creatable. performOperation decodes the same
 * identifier and sends a DeleteGGPhotoTagRequest scoped to the repository's project.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

class DeleteGGPhotoTagOperation : DeleteOperation<GGPhotoTag, String, GGPhotoTagRepositoryImpl, GGPhotoTagCreatable> {
    override val operationType: OperationType = OperationType.DELETE_GG_PHOTO_TAG

    /**
     * Rebuilds the operation from persisted PushOperationState.
     */
    constructor(
        operationState: PushOperationState,
        repository: GGPhotoTagRepositoryImpl
    ) : super(
        operationState,
        GGPhotoTagCreatable.serializer(),
        repository
    )

    /**
     * identifier must be the JSON form of a GGPhotoTagModel, because both fetchCurrentCreatable
     * and performOperation decode it with PG_JSON.
     */
    constructor(
        localizedDescription: String,
        identifier: String,
        repository: GGPhotoTagRepositoryImpl
    ) : super(
        localizedDescription,
        identifier,
        GGPhotoTagCreatable.serializer(),
        repository
    )

    override fun fetchCurrentCreatable(): GGPhotoTagCreatable {
        val ggPhotoTag = PG_JSON.decodeFromString<GGPhotoTagModel>(targetIdentifier)
        // A null result throws InvalidPushOperationException, so a tag the repository doesn't hold
        // yields no creatable.
        val ggPhotoTagModel = repository.fetchGGPhotoTag(ggPhotoTag).maybe()
            ?: throw InvalidPushOperationException("Failed to fetch current GGPhotoTag prior to a delete")
        return GGPhotoTagCreatable(
            ggPhotoTagModel.photoUid,
            ggPhotoTagModel.tagName,
            ggPhotoTagModel.tagType
        )
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork,
    ): OperationResponse {
        // The request is built from the decoded identifier, not from the repository's stored copy.
        val ggPhotoTag = PG_JSON.decodeFromString<GGPhotoTagModel>(targetIdentifier)
        val request = DeleteGGPhotoTagRequest(
            ggPhotoTag,
            repository.projectUid
        )
        // Only the operationResponse of the push result is returned to the queue.
        return network.pushRequest(request).operationResponse
    }
}
