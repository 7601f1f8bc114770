/*
 * Builds a DownloadSyncOperationFactory by combining the four per-call arguments with values fixed
 * when this object is created: the global object repository and the project's context. Because the
 * class is itself a function type, callers can invoke it like a lambda. Every call builds a new
 * factory, and nothing is cached between calls.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.SyncOption

internal class DownloadSyncOperationFactoryFactory(
    private val globalObjectRepository: GlobalObjectRepositoryImpl,
    private val context: ProjectContext,
) : (
    AppBuildFlags,
    BinaryResourceDownloader?,
    KeyValueStore,
    SyncOption?,
) -> DownloadSyncOperationFactory {

    override fun invoke(
        buildFlags: AppBuildFlags,
        binaryResourceDownloader: BinaryResourceDownloader?,
        keyValueStore: KeyValueStore,
        syncOption: SyncOption?,
    ): DownloadSyncOperationFactory =
        DownloadSyncOperationFactory(
            globalObjectRepository,
            context.projectUid,
            context.objectRepository,
            context.featureSettings,
            buildFlags,
            binaryResourceDownloader,
            keyValueStore,
            lazy { context.objectRepository.projectFeatureFlagsStore },
            context.userFeatureFlagsStore,
            lazy { context.entitlementsProvider },
            context.projectSettings,
            context.networkLogger,
            context.authTokenProvider,
            syncOption,
        )
}
