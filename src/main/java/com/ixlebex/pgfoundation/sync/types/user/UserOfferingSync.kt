/*
 * Builds the global download operation for user offerings. It pairs the request and result
 * managers and guards the operation with a run condition.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

@JvmSynthetic
internal fun GlobalDownloadSyncOperationFactory.userOfferingSyncOperation(): DownloadSyncOperation<*, *, *> =
    DownloadSyncOperation(
        network = this.network,
        requestManager = UserOfferingRequestManager(
            authTokenProvider = this.authTokenProvider,
            accountRepository = lazy {
                // The lookup is deferred, so the account repository is only fetched when the
                // request path is first built, not when the operation is created.
                this.globalObjectRepository.internalAccountRepository
            },
            environment = network.forgeEnvironment
        ),
        resultManager = UserOfferingResultManager(this.globalObjectRepository.internalLicenseRepository),
        condition = object : DownloadSyncOperationCondition {
            // Only runs when there is at least one active account to build the request path from
            override val shouldRun: Boolean
                get() = globalObjectRepository.internalAccountRepository.activeUserAccounts().list().any()
        }
    )
