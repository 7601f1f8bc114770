/*
 * Maps an anonymous download task to the download sync operation that fetches it, using the
 * anonymous uid the factory keeps private. The when is an expression over a sealed type, so it
 * must cover every subtype and a new task needs a new branch here.
 */
package com.ixlebex.pgfoundation.sync.anonymous

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.AnonymousObjectRepository
import com.ixlebex.pgfoundation.sync.types.featureflags.anonymousFeatureFlagsSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation

internal open class AnonymousDownloadSyncOperationFactory(
    internal val anonymousObjectRepository: AnonymousObjectRepository,
    internal val network: Network,
    private val anonymousUid: String,
    internal val appBuildFlags: AppBuildFlags
) {
    internal open fun syncOperation(downloadTask: AnonymousDownloadTask): DownloadSyncOperation<*, *, *> {
        return when (downloadTask) {
            AnonymousDownloadTask.FeatureFlags -> anonymousFeatureFlagsSyncOperation(anonymousUid)
        }
    }
}
