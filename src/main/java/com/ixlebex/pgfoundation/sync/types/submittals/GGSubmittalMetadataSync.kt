/*
 * Builds the download operation for submittals v2 metadata. It pairs the metadata request manager
 * with the metadata result manager over the same project repository and tags the operation with
 * the submittals service owner.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * The cloud OS v3 header flag is read once, while the operation is built, and passed in as a
 * Boolean. A later flag change does not reach this operation. featureSettings goes only to the
 * result manager, where the blob applier uses it.
 */
@PublishedApi
internal fun DownloadSyncOperationFactory.ggSubmittalsV2MetaDataSyncOperation(
    repository: ProjectObjectRepository,
    featureSettings: FeatureSettings,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore,
) = DownloadSyncOperation(
    network = network,
    requestManager = GGSubmittalV2DownloadMetadataRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        environment = network.forgeEnvironment,
        addCloudOSv3Header = projectFeatureFlagsStore.booleanValueForProjectFlag(
            flag = IxleBexProjectFeatureFlag.GG_SUBMITTALS_CLOUD_OS_V3_HEADER,
        ),
    ),
    resultManager = GGSubmittalDownloadMetadataResultManager(
        repository = repository,
        featureSettings = featureSettings,
    ),
    dataCollector = dataCollector,
    serviceOwner = BuildBESyncService.SUBMITTALS,
)
