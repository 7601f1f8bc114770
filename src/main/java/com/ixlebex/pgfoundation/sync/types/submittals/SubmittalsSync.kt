/*
 * Wires up the older submittals download sync and maps a user-or-group JSON record to the domain
 * associator type.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.models.user.AssociatorType
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.submittal.SubmittalSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.UserOrGroupJson

/**
 * Both managers get the same repository, and the request manager also takes its projectUid as a
 * separate argument. The SUBMITTALS service owner is the same one the V2 factory uses.
 */
internal fun DownloadSyncOperationFactory.submittalsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SubmittalSyncStatePayload, SubmittalSyncResponseJson, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = SubmittalDownloadSyncRequestManager(repository.projectUid, repository),
        resultManager = SubmittalDownloadSyncResultManager(repository),
        dataCollector = dataCollector,
        serviceOwner = BuildBESyncService.SUBMITTALS
    )
}

/**
 * Only USER maps to AssociatorType.USER. Any other type value becomes GROUP, so there is no
 * separate case for unknown values.
 */
internal fun UserOrGroupJson.getAssociatorType() =
    if (type == UserOrGroupJson.UserOrGroupType.USER) AssociatorType.USER else AssociatorType.GROUP
