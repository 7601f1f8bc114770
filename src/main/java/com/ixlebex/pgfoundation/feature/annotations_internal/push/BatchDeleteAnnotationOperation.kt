/*
 * Pushes a batch deletion of annotations to the server and keeps local download sync state in
 * step. An instance is built either from stored push state or from a description and a uid list,
 * and both constructors set the sync-state repository. performOperation sends the uids, the
 * project uid and the stored sync tokens in one request. updateSyncState then hands the response
 * text to that repository. fetchCurrentCreatables captures the annotations that still exist
 * locally before the delete.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationSwitcherSelector
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toAnnotationCreatable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.BatchDeleteOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.builtins.ListSerializer

class BatchDeleteAnnotationOperation :
        BatchDeleteOperation<Annotation, AnnotationUid, AnnotationRepositoryInternal, AnnotationCreatable>,
        SyncStateAwareOperation {
    override val operationType: OperationType = OperationType.BATCH_DELETE_ANNOTATION

    private var annotationSwitcherSelector: AnnotationSwitcherSelector? = null

    /**
     * Download sync keys whose stored tokens go with the delete request, in this order.
     */
    internal val downloadSyncStateKeys =
        listOf(DownloadSyncStateKey.ANNOTATIONS_ROOT, DownloadSyncStateKey.PLACEMENTS, DownloadSyncStateKey.LINKS)

    /**
     * Computed on first read, which happens in performOperation after a constructor has set
     * downloadSyncStateRepository. The result is then kept, so tokens stored later are not sent by
     * this instance.
     */
    private val syncTokens by lazy { getSyncPayloads(downloadSyncStateKeys, downloadSyncStateRepository) }

    /**
     * Rebuilds the operation from persisted push state.
     */
    constructor(
        operationState: PushOperationState,
        repository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, ListSerializer(AnnotationCreatable.serializer()), repository){
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Creates a new operation for the given uids with a user-facing description.
     */
    constructor(localizedDescription: String, uids: List<AnnotationUid>, repository: AnnotationRepositoryInternal, downloadSyncStateRepository: ProjectDownloadSyncStateRepository)
            : super(localizedDescription, uids, ListSerializer(AnnotationCreatable.serializer()), repository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Assigned in both constructors, so it is set before syncTokens or updateSyncState can read
     * it.
     */
    lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    // Keys without a stored sync token are skipped.
    internal fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> =
        syncStateKeys.mapNotNull { key ->
            syncRepo.fetchSyncToken(key)?.let { SyncStatusRequestPayload(it, key.toString()) }
        }

     /**
      * Sends one request for all uids and returns only the response's operation result. Reading
      * syncTokens here triggers the lazy lookup.
      */
     override suspend fun performOperation(hooks: PushQueueClientHooks, pushQueueNetwork: PushQueueNetwork): OperationResponse =
        pushQueueNetwork.pushRequest(
            BatchDeleteAnnotationRequest(
                annotationUids = annotationUids,
                projectUid = repository.projectUid,
                syncTokens = syncTokens
            )
        ).operationResponse

	/**
	 * The response text goes to the repository, which parses the annotation sync token and updates
	 * download sync state from it.
	 */
	override fun updateSyncState(responseString: String) {
		downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
	}

    /**
     * Uids with no local annotation are dropped. With uids A and B where only A exists, the result
     * holds A's creatable. If neither exists, the empty list makes it throw instead of returning.
     */
    override fun fetchCurrentCreatables(): List<AnnotationCreatable> =
            annotationUids
                    .mapNotNull { repository.byAnnotationUid(it).maybe() }
                    .map { it.toAnnotationCreatable() }
                    .ifEmpty { throw InvalidPushOperationException("Failed to fetch current annotations prior to a delete") }

    // The target identifier holds the annotation uids joined by ", ".
    private val annotationUids
        get() = targetIdentifier.split(", ").map { AnnotationUid(it) }
}
