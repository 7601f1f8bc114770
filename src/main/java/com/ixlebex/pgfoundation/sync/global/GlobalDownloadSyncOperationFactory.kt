/*
 * Turns each global download task into the sync operation that runs it. The factory holds what
 * those operations need: the auth token provider, repository, network, build flags, logger, the
 * lazily built feature flag store and the key value store. The operation builders are extension
 * functions called on this factory, and GlobalSync calls syncOperation once for each task it runs.
 */
package com.ixlebex.pgfoundation.sync.global

import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.license.licenseSyncOperation
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.projectVersion.projectVersionSyncOperation
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.subscription.subscriptionsSyncOperation
import com.ixlebex.pgfoundation.sync.currentUserSyncOperation
import com.ixlebex.pgfoundation.sync.types.featureflags.userFeatureFlagsSyncOperation
import com.ixlebex.pgfoundation.sync.types.projects.projectEntitlementsSyncOperation
import com.ixlebex.pgfoundation.sync.types.user.userOfferingSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncOperation

internal open class GlobalDownloadSyncOperationFactory(
    internal val authTokenProvider: () -> String?,
    internal val globalObjectRepository: GlobalObjectRepositoryImpl,
    internal val network: Network,
    internal val appBuildFlags: AppBuildFlags,
    internal val networkLogger: PgfNetworkLogger?,
    internal val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
    internal val keyValueStore: KeyValueStore
) {
    /**
     * The when covers every subtype of the sealed task type. LicenseData is rejected with
     * IllegalArgumentException instead of being built, so it must not be passed here. The ordered
     * task sets in GlobalDownloadTask leave it out, so the global sync loop never reaches that
     * branch.
     */
    internal open fun syncOperation(downloadTask: GlobalDownloadTask): SyncOperation {
        return when (downloadTask) {
            GlobalDownloadTask.CurrentUser -> currentUserSyncOperation()
            GlobalDownloadTask.FeatureFlags -> userFeatureFlagsSyncOperation()
            GlobalDownloadTask.ProjectEntitlements -> projectEntitlementsSyncOperation()
            GlobalDownloadTask.ProjectVersion -> projectVersionSyncOperation()
            GlobalDownloadTask.LicenseSync -> licenseSyncOperation()
            GlobalDownloadTask.LicenseData -> throw IllegalArgumentException("post license was not expected to be handled internally yet")
            GlobalDownloadTask.Subscriptions -> subscriptionsSyncOperation()
            GlobalDownloadTask.UserOfferings -> userOfferingSyncOperation()
        }
    }
}
