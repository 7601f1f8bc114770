/*
 * Builds the download sync operation for subscriptions from either of two factory types. Each
 * builds a request manager from the auth token provider and the network's Forge environment. Each
 * builds a result manager that writes into the global object repository.
 */
package com.ixlebex.pgfoundation.subscription

import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory

/**
 * Takes the network, token provider and global repository from the receiver factory.
 */
internal fun GlobalDownloadSyncOperationFactory.subscriptionsSyncOperation() =
    com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation(
        network,
        SubscriptionDownloadSyncRequestManager(
            authTokenProvider,
            network.forgeEnvironment,
        ),
        SubscriptionDownloadSyncResultManager(globalObjectRepository),
    )

/**
 * Same wiring as above, but the network, token provider and repository come from arguments. No
 * member of the receiver is read.
 */
internal fun DownloadSyncOperationFactory.subscriptionsSyncOperation(
    network: com.ixlebex.pgfoundation.network.Network,
    authTokenProvider: () -> String?,
    globalObjectRepository: GlobalObjectRepositoryImpl,
) = com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation(
    network,
    SubscriptionDownloadSyncRequestManager(
        authTokenProvider,
        network.forgeEnvironment,
    ),
    SubscriptionDownloadSyncResultManager(globalObjectRepository),
)

private const val TAG = "SubscriptionSync"
