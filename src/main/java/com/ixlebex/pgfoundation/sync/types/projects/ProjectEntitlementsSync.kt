/*
 * Builds the project entitlements DownloadSyncOperation by pairing a new
 * ProjectEntitlementsRequestManager with a new ProjectEntitlementsResultManager that share the
 * same repository and feature flag store. Each call creates fresh managers, so the result
 * manager's page buffer belongs to that one operation.
 */
package com.ixlebex.pgfoundation.sync.types.projects

import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.types.user.OffsetSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation

/**
 * Takes the network, repository, flag store and key value store from the properties of the
 * receiving global factory.
 */
internal fun GlobalDownloadSyncOperationFactory.projectEntitlementsSyncOperation(): DownloadSyncOperation<OffsetSyncStatePayload, ProjectEntitlementsResponse, GlobalObjectRepositoryImpl> =
    DownloadSyncOperation(
        network = network,
        requestManager = ProjectEntitlementsRequestManager(
            globalObjectRepository,
            network.forgeEnvironment,
            userFeatureFlagsStore
        ),
        resultManager = ProjectEntitlementsResultManager(
            globalObjectRepository,
            userFeatureFlagsStore,
            keyValueStore
        )
    )

/**
 * Builds the same pair, but every dependency is passed in and the receiver's own properties are
 * not read; the Forge environment comes from the given network.
 */
internal fun DownloadSyncOperationFactory.projectEntitlementsSyncOperation(
    network: Network,
    globalObjectRepository: GlobalObjectRepositoryImpl,
    userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
    keyValueStore: KeyValueStore
): DownloadSyncOperation<OffsetSyncStatePayload, ProjectEntitlementsResponse, GlobalObjectRepositoryImpl> = DownloadSyncOperation(
    network = network,
    requestManager = ProjectEntitlementsRequestManager(
        globalObjectRepository,
        network.forgeEnvironment,
        userFeatureFlagsStore
    ),
    resultManager = ProjectEntitlementsResultManager(
        globalObjectRepository,
        userFeatureFlagsStore,
        keyValueStore
    )
)
