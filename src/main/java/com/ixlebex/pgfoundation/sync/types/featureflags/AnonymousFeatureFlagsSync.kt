/*
 * Builds the anonymous feature flag download operation from the factory's own network and
 * anonymous object repository.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.sync.anonymous.AnonymousDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation

/**
 * No data collector or condition is passed, so the constructor's defaults for both apply.
 */
internal fun AnonymousDownloadSyncOperationFactory.anonymousFeatureFlagsSyncOperation(
    anonymousUid: String
) = DownloadSyncOperation(
    network = network,
    requestManager = AnonymousFeatureFlagsDownloadSyncRequestManager(anonymousUid),
    resultManager = AnonymousFeatureFlagsDownloadSyncResultManager(anonymousObjectRepository.anonymousFeatureFlagsRepositoryImpl)
)
