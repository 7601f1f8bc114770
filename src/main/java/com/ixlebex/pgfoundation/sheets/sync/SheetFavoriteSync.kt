/*
 * Wires up the sheet-favorite download sync. One function builds the serializer for the generic
 * standard response, parameterized with favorite models and uid-based deletion entries. An
 * extension on DownloadSyncOperationFactory pairs the favorite request and result managers with
 * the network and an optional data collector in a single DownloadSyncOperation.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetFavoriteJson
import kotlinx.serialization.KSerializer

/**
 * Returns a new serializer on each call; the favorite result manager calls it once at construction
 * and keeps it as its responseSerializer.
 */
fun SheetFavoriteResponseSerializer():
        KSerializer<GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>> =
    GGStandardDownloadSyncResponseJson.serializer(
        SheetFavoriteJson.serializer(),
        FavoritesUidObjectJson.serializer(SheetHistoryUid.serializer())
    )

internal fun DownloadSyncOperationFactory.sheetFavoriteSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) : DownloadSyncOperation<
        SyncTokenSyncStatePayload,
        GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>,
        ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = SheetFavoriteDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
        resultManager = SheetFavoriteDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
