/*
 * Turns decoded link sync responses into the values the shared blob result manager needs: saved
 * counts, the next sync state and the result. Responses are decoded into current link models and
 * deleted link uids. The server's next sync token becomes the new state. Link data is stored under
 * the reference blob identifier and applied by the reference blob applier.
 */
package com.ixlebex.pgfoundation.sync.types.links

import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ReferenceBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PgbsLinkJson
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
internal class LinkDownloadSyncResultManager(
        repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<StandardDownloadSyncResponseJson<PgbsLinkJson, LinkUid>, SyncUnderscoreTokenSyncStatePayload, ProjectObjectRepository, ReferenceBlobApplier>(repository) {
    override val responseSerializer = LinkResponseSerializer()
    override val payloadSerializer = SyncUnderscoreTokenSyncStatePayload.serializer()
    /**
     * The previous state is ignored, so the next payload carries only the token the server just
     * returned.
     */
    override val nextPayloadFactory = { response: StandardDownloadSyncResponseJson<PgbsLinkJson, LinkUid>, _: SyncUnderscoreTokenSyncStatePayload? ->
        SyncUnderscoreTokenSyncStatePayload(response.nextSyncToken)
    }
    /**
     * For example, 3 current models and 2 deleted uids give SavedCounts(3, 2, false).
     */
    override val savedCountsFactory = { response: StandardDownloadSyncResponseJson<PgbsLinkJson, LinkUid> ->
        SavedCounts(response.current.models.size, response.deleted.uids.size, false)
    }
    override val blobIdentifier: BlobIdentifier = BlobIdentifier.Reference
    override val projectFeatureFlagsStore = repository.projectFeatureFlagsStore
    override val projectSyncBlobsRepository = repository.projectSyncBlobsRepository
    /**
     * Created lazily, so the applier is only constructed the first time it is accessed.
     */
    override val blobApplier by lazy { ReferenceBlobApplier(objectRepository) }
    override fun isResponseEmpty(response: StandardDownloadSyncResponseJson<PgbsLinkJson, LinkUid>) = response.isEmpty()
    /**
     * Every response yields a new sync state: the response's hasMoreData flag is passed on
     * together with the token payload built by nextPayloadFactory.
     */
    override fun resultFromResponse(response: StandardDownloadSyncResponseJson<PgbsLinkJson, LinkUid>, state: SyncUnderscoreTokenSyncStatePayload?) =
        DownloadSyncResult.WithNewSyncState(response.hasMoreData, nextPayloadFactory(response, state), response)
}
