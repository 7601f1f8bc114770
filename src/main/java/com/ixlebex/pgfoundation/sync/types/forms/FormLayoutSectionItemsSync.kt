/*
 * Builds the download-sync operation for form layout section items by wiring a request manager and
 * a result manager around the given network and repository. The request manager takes the project
 * uid from the repository and the environment from the network, so both managers work against the
 * same repository. A null dataCollector is passed through unchanged.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutSectionItemJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal fun DownloadSyncOperationFactory.formLayoutSectionItemsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<FormLayoutSectionItemsSyncStatePayload, GGStandardDownloadSyncResponseJson<FormLayoutSectionItemJson, FormLayoutSectionItemUid>, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = FormLayoutSectionItemsSyncRequestManager(
            projectUid = repository.projectUid,
            repository = repository,
            environment = network.forgeEnvironment
        ),
        resultManager = FormLayoutSectionItemsDownloadSyncResultManager(
            repository = repository
        ),
        dataCollector = dataCollector
    )
