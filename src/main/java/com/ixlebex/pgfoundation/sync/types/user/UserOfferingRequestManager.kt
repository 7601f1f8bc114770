/*
 * Builds the request for the current user's offerings. The path combines the environment's service
 * suffix, an active account id and the user id read from the auth token.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.feature.admin.repositories.AccountRepository
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sync.AuthTokenParser
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

public class UserOfferingRequestManager(
    authTokenProvider: () -> String?,
    private val accountRepository: Lazy<AccountRepository>,
    private val environment: ForgeAPIEnvironment
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {
    override val host: APIHost = APIHost.FORGE

    override fun operationData(): OperationData = OperationDataFactory.newInstance(GlobalDownloadTask.UserOfferings)
    /**
     * Read once at construction, so whatever token the provider returns at that moment is used for
     * every later path.
     */
    private val oxygenId = AuthTokenParser(authTokenProvider()).getOxygenId()
    /**
     * Evaluated on each access, and the lazy repository is resolved on first use. first() throws
     * when there are no active accounts.
     */
    private val anyAccountId get() = this.accountRepository.value.activeUserAccounts().list().first().uid.uidString

    /**
     * For example, account "A1" and user "U1" give
     * /bim360<suffix>/admin/v1/accounts/A1/users/U1/offerings.
     */
    override val path: String
        get() = "/bim360${environment.serviceSuffix}/admin/v1" +
                "/accounts/$anyAccountId" +
                "/users/$oxygenId" +
                "/offerings"
}
