/*
 * Pushes the deletion of one link to the server and then updates local download sync state from
 * the reply. An operation is built either from a stored push-operation state or from a description
 * plus link uid. Both constructors keep the sync state repository, which lazily supplies tokens
 * for links, annotations root and placements when a request is first built. performOperation sends
 * a DeleteLinkRequest carrying the current link data, increments the project version by one on
 * success and returns the response's operation response. updateSyncState hands the raw reply to
 * the repository for parsing.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationSwitcherSelector
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.LinkRepositoryImpl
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
 * An operation for deleting a [Link] on the remote server.
 */
internal class DeleteLinkOperation : DeleteOperation<Link, LinkUid, LinkRepositoryImpl, LinkCreatable>, SyncStateAwareOperation {
    private var annotationSwitcherSelector: AnnotationSwitcherSelector? = null
    override val operationType = OperationType.DELETE_LINK
    /**
     * Payloads are produced in this order.
     */
    val downloadSyncStateKeys = listOf(
        DownloadSyncStateKey.LINKS,
        DownloadSyncStateKey.ANNOTATIONS_ROOT,
        DownloadSyncStateKey.PLACEMENTS
    )

    /**
     * Both constructors assign this, so it is set before syncTokens can be read.
     */
    private lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Tokens are computed once per operation instance, so a retried performOperation reuses the
     * first list even if stored tokens change.
     */
    private val syncTokens by lazy {
        getSyncPayloads(downloadSyncStateKeys, downloadSyncStateRepository)
    }

    /**
     * Keys with no stored token are skipped. For example, with tokens only for LINKS and
     * PLACEMENTS, the result is two payloads in that order. With no tokens at all, the result is
     * an empty list, not null.
     */
    fun getSyncPayloads(syncStateKeys: List<DownloadSyncStateKey>, syncRepo: ProjectDownloadSyncStateRepository): List<SyncStatusRequestPayload> {
        val syncPayloads = ArrayList<SyncStatusRequestPayload>()
        syncStateKeys.forEach { key ->
            syncRepo.fetchSyncToken(key)?.let {
                syncPayloads.add(SyncStatusRequestPayload(it, key.toString()))
            }
        }
        return syncPayloads
    }

    /**
     * Rebuilds the operation from persisted push-operation state.
     */
    constructor(
        operationState: PushOperationState,
        repository: LinkRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        LinkCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Creates a new delete operation for the given link uid.
     */
    constructor(
        localizedDescription: String,
        uid: LinkUid,
        repository: LinkRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        uid,
        LinkCreatable.serializer(),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Recomputed from targetIdentifier on every access.
     */
    private val linkUid: LinkUid
        get() = LinkUid(targetIdentifier)

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val request = DeleteLinkRequest(creatable, repository.projectUid, syncTokens)
        val response = network.pushRequest(request)
        // Non-success responses leave the project version unchanged but still return their
        // operation response.
        if (response is PushQueueNetwork.Response.Success) {
            hooks.incrementProjectVersion(1)
        }
        return response.operationResponse
    }

    /**
     * Throws if the link no longer exists locally. Otherwise it copies only the uid, type,
     * destination id and annotation uid into the creatable.
     */
    override fun fetchCurrentCreatable(): LinkCreatable {
        val linkModel = repository.byLinkUid(linkUid).maybe()
            ?: throw InvalidPushOperationException("Failed to fetch current link prior to a delete")

        return LinkCreatable(
            linkModel.uid,
            linkModel.type,
            linkModel.destinationId,
            linkModel.annotationUid,
        )
    }

    /**
     * The reply is parsed as an annotation sync token, whatever keys the request sent.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
