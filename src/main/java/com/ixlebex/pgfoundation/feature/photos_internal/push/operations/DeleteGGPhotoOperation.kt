/*
 * Represents a push-queue operation that deletes one photo on the server. It can be rebuilt from a
 * stored PushOperationState or made fresh from a uid and a description, and both paths give the
 * base class the GGPhotoCreatable serializer. When it runs, it sends a DeleteGGPhotoRequest for
 * the target uid within the repository's project and returns the network's response as is.
 * Separately, fetchCurrentCreatable snapshots the local photo into a GGPhotoCreatable, and it
 * throws InvalidPushOperationException when the photo is not found locally.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeleteGGPhotoOperation : DeleteOperation<GGPhoto, GGPhotoUid, GGPhotoRepositoryImpl, GGPhotoCreatable> {
    override val operationType = OperationType.DELETE_GG_PHOTO

    /**
     * Restores a queued operation from its persisted state.
     */
    constructor(operationState: PushOperationState, repository: GGPhotoRepositoryImpl) :
            super(operationState, GGPhotoCreatable.serializer(), repository)

    /**
     * Builds a new operation from a photo uid.
     */
    constructor(localizedDescription: String, uid: GGPhotoUid, repository: GGPhotoRepositoryImpl) :
            super(localizedDescription, uid, GGPhotoCreatable.serializer(), repository)

    /**
     * This getter builds a new GGPhotoUid from the base class's targetIdentifier string on every
     * read.
     */
    private val ggphotoUid get() = GGPhotoUid(targetIdentifier)

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The project comes from the repository, not the operation, so the request targets
        // whichever project that repository is bound to.
        return DeleteGGPhotoRequest(ggphotoUid, repository.projectUid).let { request ->
            network.pushRequest(request).operationResponse
        }
    }

    /**
     * Looks up the photo by uid in the local repository. If the lookup finds nothing, it throws
     * instead of returning a partial creatable, so this only works while the local row still
     * exists.
     */
    override fun fetchCurrentCreatable(): GGPhotoCreatable {
        val ggphotoModel = repository.fetchByUid(ggphotoUid).maybe()
            ?: throw InvalidPushOperationException("Failed to fetch current ggphoto prior to a delete")

        // The temp paths, file sizes and referencer are always null here. Only fields read from
        // the local model are filled.
        return GGPhotoCreatable(
            uid = ggphotoModel.uid,
            creatorId = ggphotoModel.creatorId,
            title = ggphotoModel.title,
            userCreatedAt = ggphotoModel.userCreatedAt,
            takenOn = ggphotoModel.takenOn,
            latitude = ggphotoModel.latitude,
            longitude = ggphotoModel.longitude,
            imageType = ggphotoModel.imageType,
            isLocked = ggphotoModel.isLocked,
            tempImagePath = null,
            tempThumbnailPath = null,
            fileSize = null,
            thumbnailFileSize = null,
            referencer = null,
            locationId = ggphotoModel.locationId
        )
    }
}
