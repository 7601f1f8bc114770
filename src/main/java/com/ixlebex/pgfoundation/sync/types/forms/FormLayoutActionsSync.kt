package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutActionJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

// FormLayoutActions are retrieved at the project level
internal fun DownloadSyncOperationFactory.formLayoutActionsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<FormLayoutActionsSyncStatePayload, GGStandardDownloadSyncResponseJson<FormLayoutActionJson, FormLayoutActionUid>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = FormLayoutActionsSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
    resultManager = FormLayoutActionsDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
