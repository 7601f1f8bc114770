/*
 * Handles the sheet text sync's downloaded response. It supplies the serializers for the response
 * and for the stored sync-token state, decides when a response counts as empty, and turns each
 * response into a result carrying the next token and whether more pages follow. Saving is left to
 * the base class. That class is handed a blob identifier, the flag store, the sync blobs
 * repository and a lazily built blob applier, all drawn from the one repository passed in.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetTextBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetTextJson
import kotlinx.serialization.KSerializer

internal class SheetTextDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>,
        SyncTokenSyncStatePayload, ProjectObjectRepository, SheetTextBlobApplier>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>> =
            SheetTextResponseSerializer()
    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
    /**
     * The next state depends only on the response token and ignores the previous state argument,
     * so each page replaces the stored token rather than merging with it.
     */
    override val nextPayloadFactory: (GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>, SyncTokenSyncStatePayload?) -> SyncTokenSyncStatePayload =
            { response, _ -> SyncTokenSyncStatePayload(response.nextSyncToken)}
    /**
     * Counts come straight from the response: for example, 3 current models and 2 deleted uids
     * give SavedCounts(3, 2, overwrite).
     */
    override val savedCountsFactory: (GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>) -> SavedCounts =
            { response -> SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite) }
    override val blobIdentifier: BlobIdentifier = BlobIdentifier.SheetTexts
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = repository.projectFeatureFlagsStore
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = repository.projectSyncBlobsRepository
    /**
     * The applier is built on first access, so a manager that never reads it never creates one.
     */
    override val blobApplier: SheetTextBlobApplier by lazy { SheetTextBlobApplier(repository) }

    /**
     * An overwrite response counts as non-empty even with no models and no deletions, so it is
     * still handled rather than treated as an empty page.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    /**
     * hasMoreData is passed through unchanged, so the result records whether the server reported
     * further pages.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>, SyncTokenSyncStatePayload> =
            DownloadSyncResult.WithNewSyncState(response.hasMoreData, nextPayloadFactory(response, state), response)
}
