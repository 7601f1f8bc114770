/*
 * Builds the user feature flag download operation from the global factory's network and its user
 * feature flag repository.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation

/**
 * Leaves out the data collector and the condition, so their defaults are used.
 */
internal fun GlobalDownloadSyncOperationFactory.userFeatureFlagsSyncOperation() = DownloadSyncOperation(
    network = network,
    requestManager = UserFeatureFlagsDownloadSyncRequestManager(),
    resultManager = UserFeatureFlagsDownloadSyncResultManager(globalObjectRepository.userFeatureFlagsRepositoryImpl)
)
