/*
 * Builds the download sync operation for project sync status. It first computes which sync
 * managers may run for this project, then wires that result into a request manager, a result
 * manager and a run condition. The same list feeds both the request manager's keys and the
 * condition. An empty list therefore yields an operation that is still built but is flagged not to
 * run.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.syncStatus.SyncStatusResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

internal fun DownloadSyncOperationFactory.projectSyncStatusOperation(
    repository: ProjectObjectRepository,
    globalRepository: GlobalObjectRepositoryImpl,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectSettings: ProjectSettings,
    appBuildFlags: AppBuildFlags,
    entitlementsProvider: Lazy<EntitlementsProvider>,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    networkLogger: PgfNetworkLogger?,
    syncOption: SyncOption?
): DownloadSyncOperation<*, *, *> {
    // Computed once because two consumers share it: the request manager takes it as keys, and the
    // condition checks it for emptiness. For example, if settings and flags allow no managers,
    // shouldRun becomes false.
    val runnableSyncManagers = ProjectSyncStatusRequestManager.runnableSyncOperations(
        projectSettings = projectSettings,
        projectFeatureFlagsStore = projectFeatureFlagsStore,
        appBuildFlags = appBuildFlags,
        entitlementsProvider = entitlementsProvider,
        repository = repository,
        syncOption = syncOption,
    )

    // The feature flags store is forced here with value for the request manager, while the Lazy
    // itself is handed to runnableSyncOperations above.
    return DownloadSyncOperation(
        network = network,
        requestManager = ProjectSyncStatusRequestManager(
            projectUid = repository.projectUid,
            repository = repository.internalDownloadSyncStateRepository,
            keys = runnableSyncManagers,
            projectFeatureFlagsStore = projectFeatureFlagsStore.value,
            appBuildFlags = appBuildFlags,
        ),
        resultManager = SyncStatusResultManager(
            repository = repository,
            globalRepository = globalRepository,
            networkLogger = networkLogger,
            syncOption = syncOption,
        ),
        condition = ProjectSyncStatusOperationCondition(shouldRun = runnableSyncManagers.isNotEmpty()),
        dataCollector = dataCollector,
    )
}
