/*
 * Builds the sheet-history download sync. A serializer reads the standard download-sync envelope
 * of SheetHistoryJson records with SheetHistoryUid uid objects. A factory extension pairs a
 * request manager and a result manager over one project repository into a DownloadSyncOperation.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetHistoryJson

/**
 * Each call builds a new serializer from the element serializer and the uid-object serializer.
 */
fun SheetHistoryResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    SheetHistoryJson.serializer(),
    UidObjectJson.serializer(SheetHistoryUid.serializer())
)

/**
 * The project uid comes from the same repository the result manager writes to, so both sides act
 * on one project. Only the request side receives the feature flag store.
 */
internal fun DownloadSyncOperationFactory.sheetHistorySyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) = DownloadSyncOperation(
    network,
    SheetHistoryDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment,
        projectFeatureFlagsStore
    ),
    SheetHistoryDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
