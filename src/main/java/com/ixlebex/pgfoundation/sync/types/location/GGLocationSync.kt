/*
 * Builds the location-tree download operation and reads the flag that controls location document
 * sync. The request manager gets the project uid, the repository, the network's forge environment
 * and the feature flag store, while the result manager gets only the repository. No data collector
 * is passed to this operation.
 */
package com.ixlebex.pgfoundation.sync.types.location

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalUnsignedTypes
@ExperimentalSerializationApi
internal fun DownloadSyncOperationFactory.ggLocationSyncOperation(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    network: Network,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore

) =
    DownloadSyncOperation(
        network = network,
        requestManager = GGLocationSyncRequestManager(
            projectUid,
            repository,
            network.forgeEnvironment,
            projectFeatureFlagsStore
        ),
        resultManager = GGLocationSyncResultManager(repository)
    )

/**
 * Reads LOCATION_DOC_SYNC_ENABLED; the location request manager uses the result to pick its
 * includeDocuments query value.
 */
fun ProjectFeatureFlagsStore.locationDocumentsSyncEnable (): Boolean =
    booleanValueForProjectFlag(IxleBexProjectFeatureFlag.LOCATION_DOC_SYNC_ENABLED)
