/*
 * Sends a locally created RFI comment to the server as one queued create operation. The operation
 * can be rebuilt from a stored PushOperationState or made from a new CommentCreatable, and both
 * ways keep the feature flag store and the download sync state repository. performOperation builds
 * a CreateRfiCommentRequest from the queued comment, two project feature flags and the current RFI
 * comment sync token, then pushes it. The comment is marked sent only when the push succeeds.
 * updateSyncState then takes the response text and records the sync token it holds under the RFI
 * comments key.
 */
package com.ixlebex.pgfoundation.sync.push.operations.rfis

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.repositories.CommentRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.CommentCreatable
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil

internal class CreateGGRfiCommentOperation :
    CreateOperation<Comment, CommentUid, CommentRepositoryImpl, CommentCreatable>,
    SyncStateAwareOperation {

    override val operationType = OperationType.CREATE_GG_RFI_COMMENT
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl

    /**
     * Rebuilds an operation from a persisted queue row, and the base class decodes the stored
     * creatable with CommentCreatable.serializer().
     */
    constructor(
        operationState: PushOperationState,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        repository: CommentRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl
    ) : super(operationState, CommentCreatable.serializer(), repository) {
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Makes a new operation to enqueue, wrapping the creatable in a SerializableValue with the
     * same serializer that the restoring constructor uses to read it back.
     */
    constructor(
        localizedDescription: String,
        creatable: CommentCreatable,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        repository: CommentRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl
    ) :
        super(localizedDescription, SerializableValue(creatable, CommentCreatable.serializer(), false), repository) {
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The flags and the sync token are read when the operation runs, not when it is enqueued,
        // so a retried push uses the values current at that moment. The token may be null, and the
        // request sends it only when the self red badge flag is on.
        val request = CreateRfiCommentRequest(
            creatableModel.model,
            repository.projectUid,
            network.forgeAPIEnvironment,
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_SELF_RED_BADGE),
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER),
            downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFI_COMMENTS)
        )
        val response = network.pushRequest(request)
        val operationResponse = response.operationResponse
        // Any response other than Success is returned without touching the repository, so the
        // comment stays unsent locally.
        if (operationResponse is OperationResponse.Success) {
            repository.sentSuccess(creatableModel.modelIdentifier)
        }

        return operationResponse
    }
    // Here we read in the response body as json and extract the SyncToken from it.
    // Then that SyncToken is then stored with the DownloadSyncState for this entity type.
    override fun updateSyncState(responseString: String) {
        SyncTokenUtil.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            DownloadSyncStateKey.RFI_COMMENTS,
            downloadSyncStateRepository
        )
    }
}
