/*
 * Sends the creation of a link to the server, attaching whichever of three download sync tokens
 * are stored. It is built either from a LinkCreatable or from a persisted PushOperationState, and
 * both constructors here are public. The token list is read lazily from the repository those
 * constructors assign, so it is filled when performOperation first runs. After a successful push
 * the client's project version goes up by one, and updateSyncState later feeds the server's reply
 * back into the repository.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationSwitcherSelector
import com.ixlebex.pgfoundation.feature.annotations_internal.impl.LinkRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

public class CreateLinkOperation : CreateOperation<Link,
    LinkUid,
    LinkRepositoryImpl,
    LinkCreatable>,
    SyncStateAwareOperation {

    private lateinit var annotationSwitcherSelector: AnnotationSwitcherSelector

    override val operationType: OperationType = OperationType.CREATE_LINK

    /**
     * Payloads follow this key order.
     */
    internal val downloadSyncStateKeys: List<DownloadSyncStateKey> = listOf(
        DownloadSyncStateKey.LINKS,
        DownloadSyncStateKey.ANNOTATIONS_ROOT,
        DownloadSyncStateKey.PLACEMENTS
    )

    /**
     * Lazy so the lateinit repository is read only after a constructor body has assigned it;
     * property initializers run before that body. It is computed once per instance.
     */
    private val syncTokens: List<SyncStatusRequestPayload> by lazy {
        getSyncPayloads(downloadSyncStateKeys, downloadSyncStateRepository)
    }

    internal lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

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

    constructor(
        localizedDescription: String,
        creatable: LinkCreatable,
        repository: LinkRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        SerializableValue(creatable, LinkCreatable.serializer(), false),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Keeps one payload per key that has a stored token, pairing the token with the key's string
     * form. Example: if only ANNOTATIONS_ROOT has a token, the result holds one payload; if none
     * do, it is empty.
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
        val createAnnotationRequest = CreateLinkRequest(
            link = creatableModel,
            projectUid = repository.projectUid,
            syncTokens = syncTokens
        )
        val response = network.pushRequest(createAnnotationRequest)
        // The version hook runs only on success. Failures still return their operation response so
        // the queue can act on it.
        if (response is PushQueueNetwork.Response.Success) {
            hooks.incrementProjectVersion(1)
        }

        return response.operationResponse
    }

    /**
     * The repository does the parsing and updates the download sync state from the reply.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
