/*
 * Wires the sheet-collection download sync together. One function builds the serializer for the
 * generic sync response from the sheet-collection model and uid serializers. A factory extension
 * assembles a DownloadSyncOperation from a request manager and a result manager. The request
 * manager is built from the repository's project uid and the network's Forge environment, and the
 * result manager shares the same repository.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionJson

/**
 * Each call creates a new serializer, and the result manager keeps one instance in
 * responseSerializer.
 */
internal fun SheetCollectionResponseSerializer() =
    GGStandardDownloadSyncResponseJson.serializer(
        SheetCollectionJson.serializer(),
        UidObjectJson.serializer(
            SheetCollectionUid.serializer()
        )
    )

/**
 * dataCollector may be null and is passed through to the operation unchanged.
 */
internal fun DownloadSyncOperationFactory.sheetCollectionOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    dataCollector = dataCollector,
    requestManager = SheetCollectionDownloadSyncRequestManager(
        projectUid = repository.projectUid,
        respository = repository,
        environment = network.forgeEnvironment
    ),
    resultManager = SheetCollectionDownloadSyncResultManager(repository)
)
