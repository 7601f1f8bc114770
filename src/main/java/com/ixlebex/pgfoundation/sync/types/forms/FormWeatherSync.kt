package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormWeatherJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

/**
 * Builds the form weather download operation. Both managers share one repository, and the request
 * manager takes its project uid and the network's forge environment.
 */
internal fun DownloadSyncOperationFactory.formWeatherSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<FormWeatherSyncStatePayload, GGStandardDownloadSyncResponseJson<FormWeatherJson, Long>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = FormWeatherSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = FormWeatherDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
