/*
 * Sends the creation of an annotation to the server as a push operation, along with the client's
 * current download sync tokens. An instance is either built fresh from an AnnotationCreatable or
 * restored from a persisted PushOperationState. Both paths store the sync-state repository, which
 * the lazy token list reads when performOperation first runs. After the push, updateSyncState
 * passes the server's reply string back to that repository.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationSwitcherSelector
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

public class CreateAnnotationOperation : CreateOperation<Annotation,
    AnnotationUid,
    AnnotationRepositoryInternal,
    AnnotationCreatable>,
    SyncStateAwareOperation {

    private lateinit var annotationSwitcherSelector: AnnotationSwitcherSelector

    override val operationType: OperationType = OperationType.CREATE_ANNOTATION

    /**
     * Keys whose stored tokens go with the request; their order sets the order of the payloads.
     */
    internal val downloadSyncStateKeys: List<DownloadSyncStateKey> = listOf(
        DownloadSyncStateKey.LINKS,
        DownloadSyncStateKey.ANNOTATIONS_ROOT,
        DownloadSyncStateKey.PLACEMENTS
    )

    /**
     * Lazy because property initializers run before a secondary constructor's body, so an eager
     * read would reach the lateinit repository before it is assigned and throw. Once computed, the
     * same tokens are reused by every later call on this instance.
     */
    private val syncTokens: List<SyncStatusRequestPayload> by lazy {
        getSyncPayloads(downloadSyncStateKeys, downloadSyncStateRepository)
    }

    internal lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Restores a queued operation, decoding the creatable from stored state with its serializer.
     */
    internal constructor(
        operationState: PushOperationState,
        repository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ): super(
        operationState,
        AnnotationCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Creates a new operation, wrapping the creatable so it can be persisted with the queue.
     */
    internal constructor(
        localizedDescription: String,
        creatable: AnnotationCreatable,
        repository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ): super(
        localizedDescription,
        SerializableValue(creatable, AnnotationCreatable.serializer(), false),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Keys with no stored token are skipped, so the result may be shorter than the key list or
     * empty. Example: tokens for LINKS and PLACEMENTS but none for ANNOTATIONS_ROOT give two
     * payloads, LINKS then PLACEMENTS.
     */
    internal fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> {
        val payloads = ArrayList<SyncStatusRequestPayload>()
        syncStateKeys.forEach { key ->
            syncRepo.fetchSyncToken(key)?.let { token ->
                payloads.add(SyncStatusRequestPayload(token, key.toString()))
            }
        }

        return payloads
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        val createAnnotationRequest = CreateAnnotationRequest(
            annotation = creatableModel,
            projectUid = repository.projectUid,
            syncTokens = syncTokens
        )
        val response = network.pushRequest(createAnnotationRequest)
        // Only a successful push raises the local project version, and only by one. Any other
        // response is still returned below but leaves the version unchanged.
        if (response is PushQueueNetwork.Response.Success) {
            hooks.incrementProjectVersion(1)
        }

        return response.operationResponse
    }

    /**
     * The repository parses the server's tokens and updates the stored download sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
