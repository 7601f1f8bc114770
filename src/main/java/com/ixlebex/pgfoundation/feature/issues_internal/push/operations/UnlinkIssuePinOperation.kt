/*
 * Defines a push operation that unlinks an annotation from the issue it is bound to.
 * fetchCurrentCreatable loads the stored annotation as an AnnotationCreatable. The issue uid is
 * then read from the inherited creatable's bound entity id. When the queue runs performOperation,
 * the operation reads a feature flag, builds a SingleDeleteAnnotationRequest with the sync tokens
 * saved for four download keys, and sends it through the network. The server's response text is
 * later handed to updateSyncState, which passes it to the download sync state repository.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationSwitcherSelector
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toAnnotationCreatable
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
 * Push operation to delete an Annotation.
 */
internal class UnlinkIssuePinOperation : DeleteOperation<Annotation, AnnotationUid, AnnotationRepositoryInternal, AnnotationCreatable>,
    SyncStateAwareOperation {
    /**
     * Both constructors assign this, and it must be set before syncTokens is first read.
     */
    internal lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    private val projectFeatureFlagStore: ProjectFeatureFlagsStore

    private val forgeAPIEnvironment: ForgeAPIEnvironment

    override val operationType = OperationType.UNLINK_GG_ISSUE_PIN

    /**
     * The order of this list sets the order of the payloads sent in the request body.
     */
    internal val downloadSyncStateKeys = listOf(
        DownloadSyncStateKey.GGISSUES,
        DownloadSyncStateKey.ANNOTATIONS_ROOT,
        DownloadSyncStateKey.PLACEMENTS,
        DownloadSyncStateKey.LINKS
    )

    /**
     * Computed on first access, normally inside performOperation, and reused after that. A retry
     * of the same object sends the tokens read the first time, even if the repository has newer
     * ones.
     */
    private val syncTokens by lazy {
        getSyncPayloads(downloadSyncStateKeys, downloadSyncStateRepository)
    }

    /**
     * Rebuilt from the inherited targetIdentifier on each read.
     */
    private val annotationUid: AnnotationUid
        get() = AnnotationUid(targetIdentifier)

    /**
     * Throws InvalidPushOperationException when the creatable has no bound entity id, so
     * performOperation fails before any request is built.
     */
    private val ggIssueUid: GGIssueUid
        get() = creatable.boundEntityId?.let { GGIssueUid(it) }
            ?: throw InvalidPushOperationException("Failed to fetch current annotations")

    private var annotationSwitcherSelector: AnnotationSwitcherSelector? = null

    /**
     * Builds the operation from a stored PushOperationState; the base class takes the identifier
     * and description from that state.
     */
    constructor(
        operationState: PushOperationState,
        repository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore
    ) : super(
        operationState = operationState,
        serializer = AnnotationCreatable.serializer(),
        repository = repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.forgeAPIEnvironment = forgeAPIEnvironment
    }

    /**
     * Builds the operation from a description and the uid of the annotation to unlink.
     */
    constructor(
        localizedDescription: String,
        annotationUid: AnnotationUid,
        repository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore
    ) : super(
        localizedDescription = localizedDescription,
        modelIdentifier = annotationUid,
        serializer = AnnotationCreatable.serializer(),
        repository = repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.forgeAPIEnvironment = forgeAPIEnvironment
    }

    /**
     * Throws InvalidPushOperationException when the repository has no annotation for
     * annotationUid, for example after it was removed locally.
     */
    override fun fetchCurrentCreatable(): AnnotationCreatable {
        return repository.byAnnotationUid(annotationUid).maybe()?.toAnnotationCreatable()
            ?: throw InvalidPushOperationException("Failed to fetch current annotations")
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The flag is read again on every attempt, so a retry can be sent with different headers.
        val isAddCosv3HeaderEnabled =
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_ISSUES_ADD_CLOUDOSV3_HEADER)
        val request = SingleDeleteAnnotationRequest(
            ggIssueUid = ggIssueUid,
            projectUid = repository.projectUid,
            isAddCosv3HeaderEnabled = isAddCosv3HeaderEnabled,
            forgeAPIEnvironment = forgeAPIEnvironment,
            syncTokens = syncTokens
        )
        // Only the operationResponse part of the network result is returned to the queue.
        return network.pushRequest(request).operationResponse
    }

    /**
     * The raw response string is handed over unparsed. The repository reads it as an annotation
     * sync token response.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }

    /**
     * Populate sync tokens if we have saved values for the given keys.
     */
    internal fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> {
        // Keys without a saved token are skipped. If only GGISSUES and LINKS have tokens, two
        // payloads come back in that order. Each payload carries its token and the key's
        // toString() name. With no saved tokens, the list is empty rather than null, so the body
        // carries an empty list.
        val payloads = mutableListOf<SyncStatusRequestPayload>()

        for (syncKey in syncStateKeys) {
            val syncToken = syncRepo.fetchSyncToken(syncKey)
            if (syncToken != null) {
                payloads.add(SyncStatusRequestPayload(syncToken, syncKey.toString()))
            }
        }
        return payloads
    }
}
