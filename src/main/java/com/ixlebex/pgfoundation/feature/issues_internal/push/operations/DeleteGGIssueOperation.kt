/*
 * Queues and runs the deletion of a GG issue against the Forge issues service. An operation is
 * either created fresh with an optional comment or rebuilt from a stored PushOperationState.
 * performOperation then sends a DeleteGGIssueRequestV2 through the push network, and two project
 * feature flags decide whether an extra header is requested and whether sync tokens go along. Sync
 * tokens are read lazily from the download sync state repository for the GG issues key, and
 * updateSyncState feeds the server response back into that repository.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.models.extensions.toGGIssueCreatable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

/**
 * Combines the generic delete flow with sync-state awareness. Both constructors pass
 * GGIssueCreatable's serializer, which is used for the issue snapshot.
 */
internal class DeleteGGIssueOperation : DeleteOperation<GGIssue, GGIssueUid, GGIssueRepositoryImpl, GGIssueCreatable>, SyncStateAwareOperation {

    override val operationType: OperationType = OperationType.DELETE_GG_ISSUE
    private val forgeAPIEnvironment: ForgeAPIEnvironment
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    /**
     * Only the first constructor sets this, so an operation restored from stored state sends a
     * null comment.
     */
    private var comment: String? = null
    lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Rebuilt from the base operation's target identifier on each access rather than stored.
     */
    private val ggIssueUid: GGIssueUid get() = GGIssueUid(targetIdentifier)

    /**
     * Computed on first read only, which happens in performOperation when the self red badge flag
     * is on. Later reads reuse the same list even if the stored tokens have changed.
     */
    private val syncTokens: List<SyncStatusRequestPayload> by lazy {
        getSyncPayloads(listOf(DownloadSyncStateKey.GGISSUES), downloadSyncStateRepository)
    }

    constructor(
            localizedDescription: String,
            uid: GGIssueUid,
            repository: GGIssueRepositoryImpl,
            forgeAPIEnvironment: ForgeAPIEnvironment,
            projectFeatureFlagStore: ProjectFeatureFlagsStore,
            comment: String?,
            downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(localizedDescription, uid, GGIssueCreatable.serializer(), repository) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.comment = comment
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    constructor(
            operationState: PushOperationState,
            repository: GGIssueRepositoryImpl,
            forgeAPIEnvironment: ForgeAPIEnvironment,
            projectFeatureFlagStore: ProjectFeatureFlagsStore,
            downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, GGIssueCreatable.serializer(), repository) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Both feature flags are read from the store each time the operation runs, not when it is
     * constructed.
     */
    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        return network.pushRequest(
            DeleteGGIssueRequestV2(
                    uid = ggIssueUid,
                    projectUid = repository.projectUid,
                    forgeAPIEnvironment = forgeAPIEnvironment,
                    addCosv3Header = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_ISSUES_ADD_CLOUDOSV3_HEADER),
                    comment = comment,
                    syncTokens = if (projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ISSUE_SELF_RED_BADGE)) {
                        syncTokens
                    } else {
                        null
                    }
            )
        ).operationResponse
    }

    override fun fetchCurrentCreatable(): GGIssueCreatable {
        // A missing issue throws instead of returning, so the delete cannot proceed without a
        // current snapshot.
        return repository.getIssue(ggIssueUid).maybe()?.toGGIssueCreatable()
                ?: throw InvalidPushOperationException("Failed to fetch current issue prior to a delete")
    }

    /**
     * Hands the raw response text to the repository's annotation sync token parser, which updates
     * the download sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }

    // Keys without a stored sync token are skipped.
    fun getSyncPayloads(
            syncStateKeys: List<DownloadSyncStateKey>,
            syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> {
        val payloads = ArrayList<SyncStatusRequestPayload>()
        for (key in syncStateKeys) {
            // Each payload pairs the token with the key's string form. For the single GGISSUES key
            // used here, the list has zero or one entry.
            val token = syncRepo.fetchSyncToken(key)
            if (token != null) {
                payloads.add(SyncStatusRequestPayload(token, key.toString()))
            }
        }
        return payloads
    }
}
