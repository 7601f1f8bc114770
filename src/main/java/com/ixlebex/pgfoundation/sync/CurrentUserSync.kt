/*
 * Assembles the current-user download operation. Building it parses the auth token at once, so a
 * null token throws here.
 */
package com.ixlebex.pgfoundation.sync

internal fun com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory.currentUserSyncOperation() =
    com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation(
        network,
        CurrentUserRequestManager(
            authTokenProvider,
            network.forgeEnvironment,
        ),
        CurrentUserResultManager(globalObjectRepository, appBuildFlags),
    )
