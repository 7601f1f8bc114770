/*
 * Supplies the sheet-specific parts that DownloadSyncBlobResultManager combines: serializers for
 * the response and the sync-token payload, the Sheets blob identifier, the project's blob
 * repository and a SheetBlobApplier. The next payload comes only from the response's
 * nextSyncToken, and saved counts come from models, deleted uids and overwrite. resultFromResponse
 * reuses nextPayloadFactory, so the returned next state matches the payload built from the same
 * response.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetJson
import kotlinx.serialization.KSerializer

internal class SheetDownloadSyncResultManager(
    private val globalObjectRepository: GlobalObjectRepositoryImpl,
    private val projectRepository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader?,
    private val appBuildFlags: AppBuildFlags,
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncBlobResultManager<GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>, SyncTokenSyncStatePayload, ProjectObjectRepository, SheetBlobApplier>(
    projectRepository
) {
    /**
     * The previous payload is ignored; each response's token fully replaces the last one.
     */
    override val nextPayloadFactory: (
        response: GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>,
        previousPayload: SyncTokenSyncStatePayload?
    ) -> SyncTokenSyncStatePayload =
        { response, _ -> SyncTokenSyncStatePayload(response.nextSyncToken) }
    /**
     * For example, 5 sheets, 2 deleted uids and overwrite true give SavedCounts(5, 2, true).
     */
    override val savedCountsFactory: (
        response: GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>,
    ) -> SavedCounts = {
        SavedCounts(it.current.models.size, it.deleted.uids.size, it.overwrite)
    }
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>> =
        SheetResponseSerializer()

    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> =
        SyncTokenSyncStatePayload.serializer()

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.Sheets

    /**
     * This is the same project blob repository that the sheet-discipline manager writes its blob
     * into.
     */
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository =
        projectRepository.projectSyncBlobsRepository

    /**
     * Lazy, so the applier is built only on first use and then reused by this manager; a null
     * binaryResourceDownloader is passed through unchanged.
     */
    override val blobApplier: SheetBlobApplier by lazy {
        SheetBlobApplier(
            globalObjectRepository = globalObjectRepository,
            objectRepository = projectRepository,
            binaryResourceDownloader = binaryResourceDownloader
        )
    }

    /**
     * An overwrite response with no models or deletions still counts as non-empty.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>): Boolean =
        response.isEmpty() && !response.overwrite

    /**
     * hasMoreData is passed through unchanged, and the state argument matters only to
     * nextPayloadFactory, which ignores it.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = nextPayloadFactory(response, state),
            response = response
        )

}
