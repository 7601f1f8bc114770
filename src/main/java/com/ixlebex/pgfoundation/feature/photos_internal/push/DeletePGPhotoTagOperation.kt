/*
 * Pushes the deletion of one photo tag to the server as a queued delete operation. Both
 * constructors pass the base class the creatable serializer and the repository: one builds from a
 * PushOperationState, the other from a description and an identifier. performOperation decodes the
 * tag model from targetIdentifier, sends a delete request scoped to the repository's project, and
 * raises the project version only on success. fetchCurrentCreatable reads the tag's current fields
 * back from the repository and fails if the tag no longer exists.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.PGPhotoTagRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class DeletePGPhotoTagOperation :
    DeleteOperation<PGPhotoTag, String, PGPhotoTagRepositoryImpl, PGPhotoTagCreatable> {

    constructor(
        operationState: PushOperationState,
        repository: PGPhotoTagRepositoryImpl
    ) : super(
        operationState,
        PGPhotoTagCreatable.serializer(),
        repository
    )

    constructor(
        localizedDescription: String,
        identifier: String,
        repository: PGPhotoTagRepositoryImpl
    ) : super(
        localizedDescription,
        identifier,
        PGPhotoTagCreatable.serializer(),
        repository
    )

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The target identifier is the JSON-encoded tag model
        val tag = PG_JSON.decodeFromString(serializer<PGPhotoTagModel>(), targetIdentifier)

        // Pairing the decoded tag with projectUid makes the request name this project's tag rather
        // than just a photo and tag name.
        val dto = DeletePGPhotoRequest(tag, repository.projectUid)
        val result = network.pushRequest(dto)
        // Only a Success response increments the project version, by exactly one. Any other
        // response is returned as is and leaves the version unchanged.
        if (result is PushQueueNetwork.Response.Success) {
            hooks.incrementProjectVersion(1)
        }
        return result.operationResponse
    }

    /**
     * Decodes the same JSON identifier that performOperation uses and looks the tag up, so the
     * creatable reflects the stored tag's photoUid, tagName and tagType.
     */
    override fun fetchCurrentCreatable(): PGPhotoTagCreatable {
        val photoIdentifier = PG_JSON.decodeFromString(serializer<PGPhotoTagModel>(), targetIdentifier)
        // A tag missing from the repository makes the operation invalid, so this throws instead of
        // building a creatable from nothing.
        val photoTag = repository.fetchPGPhotoTag(photoIdentifier).maybe() ?: throw InvalidPushOperationException(
            "Failed to fetch current PGPhotoTag prior to a delete"
        )
        return PGPhotoTagCreatable(
            photoTag.photoUid,
            photoTag.tagName,
            photoTag.tagType
        )
    }

    override val operationType: OperationType = OperationType.DELETE_PG_PHOTO_TAG
}
