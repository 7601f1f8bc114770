/*
 * Builds the sheet download sync. A serializer reads the standard download-sync envelope of
 * SheetJson records with SheetUid uid objects. A factory assembles a DownloadSyncOperation from a
 * sheet request manager and a sheet result manager, both driven by the same project repository.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetJson

/**
 * This has the same envelope shape as the sheet-history serializer; only the element and uid types
 * differ.
 */
fun SheetResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    SheetJson.serializer(),
    UidObjectJson.serializer(SheetUid.serializer())
)

/**
 * The nullable binary resource downloader and the build flags go only to the result manager. The
 * feature flag store is given to both managers, and this factory takes the concrete
 * GlobalObjectRepositoryImpl rather than the interface.
 */
internal fun DownloadSyncOperationFactory.sheetSyncOperation(
    projectRepository: ProjectObjectRepository,
    globalObjectRepository: GlobalObjectRepositoryImpl,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?,
    appBuildFlags: AppBuildFlags,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) =
    DownloadSyncOperation(
        network,
        SheetDownloadSyncRequestManager(
            projectRepository.projectUid,
            projectRepository,
            network.forgeEnvironment,
            projectFeatureFlagsStore
        ),
        SheetDownloadSyncResultManager(
            globalObjectRepository,
            projectRepository,
            binaryResourceDownloader,
            appBuildFlags,
            projectFeatureFlagsStore
        ),
        dataCollector = dataCollector
    )
