/*
 * Wires up the sheet-collection-favorite download sync. It defines a serializer factory for the
 * generic response type. It also adds a DownloadSyncOperationFactory extension that pairs a
 * request manager with the result manager for one project repository.
 */
package unnamed

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionFavoriteJson

/**
 * Returns a new serializer on each call; the result manager keeps one instance in a field.
 */
fun SheetCollectionFavoriteResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    SheetCollectionFavoriteJson.serializer(),
    SheetCollectionFavoriteUidObjectJson.serializer(SheetCollectionUid.serializer())
)

/**
 * The request manager gets the repository's projectUid and the network's forgeEnvironment;
 * collector may be null and is passed through as given.
 */
internal fun DownloadSyncOperationFactory.sheetCollectionFavoriteSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    collector: SyncDataCollector?
) =
    DownloadSyncOperation(
        network = network,
        requestManager = SheetCollectionFavoriteDownloadSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment
        ),
        resultManager = SheetCollectionFavoriteDownloadSyncResultManager(repository),
        dataCollector = collector
    )
