/*
 * Sends a new comment as a reply on an issue through the push queue. An instance is either
 * rehydrated from a stored PushOperationState or built fresh from a CommentCreatable, and both
 * constructors set the same three collaborators. performOperation reads two project feature flags,
 * can attach stored sync tokens, and posts a CreateGGIssueCommentRequestV2. On success it reports
 * the comment to the repository as sent. updateSyncState passes a server response to the download
 * sync state repository.
 */
package com.ixlebex.pgfoundation.sync.push.operations.issues

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.CommentRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.CommentCreatable
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

/**
 * An operation used to post a new comment as a reply to issue with custom
 * feature flag parameters.
 */
internal class CreateGGIssueCommentOperation: CreateOperation<Comment, CommentUid, CommentRepositoryImpl, CommentCreatable>,
    SyncStateAwareOperation {
    override val operationType = OperationType.CREATE_GG_ISSUE_COMMENT
    private val forgeAPIEnvironment: ForgeAPIEnvironment
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    /**
     * Both constructors assign this. Because syncTokens reads it lazily, the value in place at the
     * first read of syncTokens is the one that gets used.
     */
    internal lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    /**
     * Computed once, on first access, and then reused for every later performOperation call on
     * this instance. A retry therefore sends the same tokens even if the stored ones have changed.
     * It is only read when the badge flag is on, so no token lookup happens otherwise.
     */
    private val syncTokens = lazy {
        getSyncPayloads(listOf(DownloadSyncStateKey.GG_ISSUE_COMMENTS), downloadSyncStateRepository)
    }

    /**
     * A constructor used to rehydrate a stored operation from the database.
     */
    internal constructor(
        operationState: PushOperationState,
        repository: CommentRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, CommentCreatable.serializer(), repository) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Builds a new operation. The creatable is wrapped with a non-nullable serializer so the base
     * class can store it and the first constructor can restore it later.
     */
    internal constructor(
        localizedDescription: String,
        creatable: CommentCreatable,
        repository: CommentRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        SerializableValue(creatable, CommentCreatable.serializer(), useNullableSerializer = false),
        repository
    ) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // Read on every call rather than cached, so a flag change takes effect on the next
        // attempt. The value is passed to the request as its useNginxEndpoint argument.
        val useNginxEndpoint =
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_ISSUES_ADD_CLOUDOSV3_HEADER)
        val shouldUseSyncTokenForBadge =
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ISSUE_SELF_RED_BADGE)
        // When the flag is off this is null, not an empty list. When the flag is on but no token
        // is stored, an empty list is sent instead.
        val syncToken: List<SyncStatusRequestPayload>? = if(shouldUseSyncTokenForBadge) {
            syncTokens.value
        }  else {
            null
        }
        val response = network.pushRequest(
            CreateGGIssueCommentRequestV2(
                creatableModel.model,
                repository.projectUid,
                forgeAPIEnvironment,
                useNginxEndpoint,
                syncToken
            )
        )
        // Only a Success response marks the comment as sent, using its model identifier. Any other
        // response is returned unchanged and the repository is left untouched, so the comment
        // stays unsent.
        return if (response.operationResponse is OperationResponse.Success) {
            repository.sentSuccess(creatableModel.modelIdentifier)
            response.operationResponse
        } else {
            response.operationResponse
        }
    }

    /**
     * Passes the raw server response to the repository, which extracts the annotation sync token
     * and updates the stored download sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
    /**
     * Produces one payload per key that has a stored token, with referenceId set to the key's
     * toString(). Keys with no token are skipped. For example, a single key with no stored token
     * gives an empty list.
     */
    private fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> {
        val syncPayloads = mutableListOf<SyncStatusRequestPayload>()
        for (key in syncStateKeys) {
            syncRepo.fetchSyncToken(key)?.let {
                syncPayloads += SyncStatusRequestPayload(
                    syncToken = it,
                    referenceId = key.toString()
                )
            }
        }

        return syncPayloads
    }
}
