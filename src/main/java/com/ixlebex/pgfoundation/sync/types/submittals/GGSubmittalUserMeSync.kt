/*
 * Builds the download operation for submittals v2 user-me data. It pairs the user-me request
 * manager with the user-me result manager over one repository, under the submittals service owner.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * Reads the cloud OS v3 header flag once, at build time, so the operation keeps that value even if
 * the flag changes later. Unlike the metadata operation, it needs no feature settings.
 */
@PublishedApi
internal fun DownloadSyncOperationFactory.ggSubmittalsV2UserMeSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore,
) = DownloadSyncOperation(
    network = network,
    requestManager = GGSubmittalV2DownloadUserMeRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        environment = network.forgeEnvironment,
        addCloudOSv3Header = projectFeatureFlagsStore.booleanValueForProjectFlag(
            flag = IxleBexProjectFeatureFlag.GG_SUBMITTALS_CLOUD_OS_V3_HEADER,
        ),
    ),
    resultManager = GGSubmittalDownloadUserMeResultManager(
        repository = repository,
    ),
    dataCollector = dataCollector,
    serviceOwner = BuildBESyncService.SUBMITTALS,
)
