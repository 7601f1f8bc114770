/*
 * Defines how one page of the permitted-folder download sync is decoded, counted, judged empty and
 * turned into a result that carries the next sync state. Responses are decoded with
 * FolderResponseSerializer. Each response yields a SyncTokenSyncStatePayload holding its
 * nextSyncToken, which resultFromResponse pairs with hasMoreData and the response itself. The base
 * class is given a PermittedFolderBlobApplier, built on first use, and the project's sync blobs
 * repository under the PermittedFolders identifier.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PermittedFolderBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderJson

import kotlinx.serialization.KSerializer

internal class PermittedFolderDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?,
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncBlobResultManager<
        GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository,
        PermittedFolderBlobApplier>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>> =
        FolderResponseSerializer()

    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()

    /**
     * The previous state is ignored, so each page's payload holds only that response's
     * nextSyncToken and replaces the old token rather than merging with it.
     */
    override val nextPayloadFactory: (
        GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>, SyncTokenSyncStatePayload?
    ) -> SyncTokenSyncStatePayload =
        { response, _ ->
            SyncTokenSyncStatePayload(response.nextSyncToken)
        }

    /**
     * Counts come straight from the response; for example, 3 current folders and 1 deleted uid
     * with overwrite false give SavedCounts(3, 1, false).
     */
    override val savedCountsFactory: (
        GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>
    ) -> SavedCounts = { response ->
        SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.PermittedFolders
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = repository.projectSyncBlobsRepository

    /**
     * The applier is created only on first access, with the same repository, downloader and
     * feature flag store this manager holds; a null downloader is passed through as is.
     */
    override val blobApplier: PermittedFolderBlobApplier by lazy {
        PermittedFolderBlobApplier(objectRepository, binaryResourceDownloader, projectFeatureFlagsStore)
    }

    /**
     * An overwrite response is never reported as empty, even when response.isEmpty() is true:
     * isEmpty true with overwrite true returns false.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>): Boolean =
        response.isEmpty() && !response.overwrite

    /**
     * Every response produces WithNewSyncState, even when hasMoreData is false. The state argument
     * is handed to nextPayloadFactory but never read by it.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>, state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FolderJson, UidObjectJson<FolderUid>>, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            nextPayloadFactory(response, state),
            response
        )
}
