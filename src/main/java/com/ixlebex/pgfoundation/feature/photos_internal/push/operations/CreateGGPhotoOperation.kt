/*
 * Creates a photo on the server through the push queue. It uploads the full asset and then the
 * thumbnail straight to storage, and next sends a create request whose form is picked by a project
 * feature flag. After that create request succeeds, it deletes the local temp files. One
 * constructor builds the operation from a new creatable and the other restores it from a stored
 * operation state. Both constructors set the same two collaborators. updateSyncState and rollback
 * are the hooks the push queue uses to advance the photo download sync token or undo local data.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoRepositoryImpl
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.OperationRelatedData
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.deleteFile

class CreateGGPhotoOperation :
    CreateOperation<
        GGPhoto,
        GGPhotoUid,
        GGPhotoRepositoryImpl,
        GGPhotoCreatable
    >,
    SyncStateAwareOperation {

    // The same key is used by fetchSyncToken in performOperation and by updateSyncState, so the
    // token read for the request and the token updated from the response belong to one download
    // sync state.
    private val downloadSyncStateKey = DownloadSyncStateKey.GG_PHOTOS
    private val projectFeatureFlags: ProjectFeatureFlagsStore
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    override val operationType: OperationType = OperationType.CREATE_GG_PHOTO

    // New item
    constructor(
        localizedDescription: String,
        creatable: GGPhotoCreatable,
        repository: GGPhotoRepositoryImpl,
        projectFeatureFlags: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription = localizedDescription,
        creatable = SerializableValue(
            value = creatable,
            serializer = GGPhotoCreatable.serializer(),
            false
        ),
        repository = repository
    ) {
        // There is no primary constructor, so each secondary constructor must assign both vals
        // itself.
        this.projectFeatureFlags = projectFeatureFlags
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    // Restored from a stored operation state
    constructor(
        operationState: PushOperationState,
        repository: GGPhotoRepositoryImpl,
        projectFeatureFlags: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState = operationState,
        serializer = GGPhotoCreatable.serializer(),
        repository = repository
    ) {
        this.projectFeatureFlags = projectFeatureFlags
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // These checks throw rather than return an error response, so a creatable missing any of
        // the five values fails before any upload starts.
        if (creatableModel.tempImagePath == null) {
            throw IllegalArgumentException("tempImagePath must be non-null out when creating a Photo")
        }
        if (creatableModel.tempThumbnailPath == null) {
            throw IllegalArgumentException("tempThumbnailPath must be non-null out when creating a Photo")
        }
        if (creatableModel.fileSize == null) {
            throw IllegalArgumentException("fileSize must be non-null out when creating a Photo")
        }
        if (creatableModel.thumbnailFileSize == null) {
            throw IllegalArgumentException("thumbnailFileSize must be non-null out when creating a Photo")
        }
        if (creatableModel.referencer == null) {
            throw IllegalArgumentException("referencer must be non-null when creating a Photo")
        }

        // The full asset is uploaded before the thumbnail. If the full upload fails, the thumbnail
        // is not tried and no create request is sent. A later run of the operation repeats both
        // uploads.
        for (assetType in listOf(AssetType.FULL, AssetType.THUMBNAIL)) {
            // Only the full asset of a video is flagged as video. For example, with imageType
            // VIDEO, FULL gives true and THUMBNAIL gives false. Every other image type gives false
            // for both assets.
            val isVideo = assetType == AssetType.FULL && creatableModel.imageType == PhotoImageType.VIDEO
            val filePath = if (assetType == AssetType.FULL) {
                creatableModel.tempImagePath
            } else {
                creatableModel.tempThumbnailPath
            }
            val fileSize = if (assetType == AssetType.FULL) {
                creatableModel.fileSize
            } else {
                creatableModel.thumbnailFileSize
            }
            // isThumbnail tells the network layer which of the two uploads this data belongs to,
            // since the project and photo uids are the same for both.
            val projectRelatedData = OperationRelatedData.Photo(
                projectUid = repository.projectUid,
                photoUid = creatableModel.uid,
                isThumbnail = assetType == AssetType.THUMBNAIL
            )
            Logging.log(LogLevel.INFO, operationType.name, "Passing project related to operation - $projectRelatedData")
            Logging.log(LogLevel.DEBUG, operationType.name, "Upload photo direct to s3")

            // The last path segment is the string form of assetType, so the full asset and the
            // thumbnail go to different endpoints under the same photo.
            val endpoint = "photos-backend/v0/project/${repository.projectUid.uidString}" +
                "/photo/${creatableModel.uid.uidString}/asset-direct/$assetType"

            // The non-null assertions on filePath and fileSize rest on the checks at the top of
            // the method. creatableModel is a property, so the compiler does not smart-cast it.
            val multipartResponse = network.makeS3DirectUploadRequests(
                apiHost = APIHost.CAPI,
                filePath = filePath!!,
                uploadUrl = endpoint,
                fileSize = fileSize!!,
                isVideo = isVideo,
                operationData = projectRelatedData
            )

            val s3UploadResponse = multipartResponse.operationResponse

            // Any non-success response is returned unchanged to the push queue. Only an Error
            // supplies a debug description; any other kind is logged as "No error response".
            if (s3UploadResponse !is OperationResponse.Success) {
                Logging.log(LogLevel.ERROR, operationType.name, "Error: makeS3DirectUploadRequests not successful")
                Logging.log(
                    level = LogLevel.ERROR,
                    tag = operationType.name,
                    message = (s3UploadResponse as? OperationResponse.Error)?.debugDescription() ?: "No error response"
                )
                return s3UploadResponse
            }
        }

        // The token is read after both uploads succeed. Only the V1 request carries it; the older
        // request ignores it.
        val syncToken = downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)
        // When the migration flag is on, the V1 request is sent with the sync token. When it is
        // off, the older request is sent without one.
        val photoCreateRequest = if (projectFeatureFlags.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SVN_PHOTO_ENDPOINTS_V1_MIGRATION)) {
            CreateGGPhotoV1Request(
                photo = creatableModel.model,
                projectUid = repository.projectUid,
                referencer = creatableModel.referencer!!,
                syncToken = syncToken
            )
        } else {
            CreateGGPhotoRequest(
                photo = creatableModel.model,
                projectUid = repository.projectUid,
                referencer = creatableModel.referencer!!
            )
        }
        val multipartResponse = network.pushRequest(
            request = photoCreateRequest
        )
        val createResponse = multipartResponse.operationResponse
        // A failed create request is handled like a failed upload: it is logged and returned
        // as-is. The uploaded assets and the temp files are left in place.
        if (createResponse !is OperationResponse.Success) {
            Logging.log(LogLevel.ERROR, operationType.name, "Error: CreateGGPhotoRequest not successful")
            Logging.log(
                level = LogLevel.ERROR,
                tag = operationType.name,
                message = (createResponse as? OperationResponse.Error)?.debugDescription() ?: "No error response"
            )
            return createResponse
        }

        // The temp files are deleted only after the create request succeeds. On any earlier
        // failure they stay on disk for a later run of the operation.
        FileUtils.deleteFile(creatableModel.tempImagePath!!)
        FileUtils.deleteFile(creatableModel.tempThumbnailPath!!)
        Logging.log(LogLevel.INFO, operationType.name, "Info: model push response - $createResponse")

        return createResponse
    }

    // Parses the token out of the server response and stores it under the same key that
    // performOperation read it from.
    override fun updateSyncState(responseString: String) {
        SyncTokenUtil.parseSyncTokenAndUpdateDownloadSyncState(
            responseString = responseString,
            downloadSyncStateKey = downloadSyncStateKey,
            downloadSyncStateRepository = downloadSyncStateRepository
        )
    }

    // The base rollback runs first, then the locally stored data for this photo is removed by its
    // model identifier.
    override fun rollback(reason: RollbackReason) {
        super.rollback(reason)
        repository.deleteBrdData(creatableModel.modelIdentifier)
    }

    // Pairs an error type with the message text the backend sends, so a response can be matched to
    // a known creation error.
    enum class PhotoCreationErrorType(val backendString: String) {
        MODEL_ALREADY_EXISTS("Cannot upload an existing photo")
    }
}
