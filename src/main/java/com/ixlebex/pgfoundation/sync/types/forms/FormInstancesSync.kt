/*
 * Assembles the download sync operation for a project's form instances. It pairs a request
 * manager, which builds the forms sync endpoint from the repository's project uid and the
 * network's forge environment, with a result manager that gets the same repository and the
 * optional binary resource downloader. The data collector and the downloader may both be null and
 * are passed through unchanged.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormInstanceJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal fun DownloadSyncOperationFactory.formInstancesSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    binaryResourceDownloader: BinaryResourceDownloader?
): DownloadSyncOperation<FormInstancesSyncStatePayload, GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = FormInstancesSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
    resultManager = FormInstancesDownloadSyncResultManager(repository, binaryResourceDownloader),
    dataCollector = dataCollector
)
