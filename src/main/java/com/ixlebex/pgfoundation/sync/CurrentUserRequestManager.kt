/*
 * Describes the Forge request that fetches the current user, addressed by the oxygen id parsed
 * from the auth token.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

internal class CurrentUserRequestManager(
    authTokenProvider: () -> String?,
    environment: ForgeAPIEnvironment,
) : com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager<Nothing>() {
    /**
     * The token is read and parsed once, when the manager is built. A null or malformed token
     * throws at that point, and later token changes are not seen.
     */
    private val oxygenId = AuthTokenParser(authTokenProvider()).getOxygenId()
    override val path = "/ea-api${environment.serviceSuffix}/v1/users/$oxygenId"
    override val host = com.ixlebex.pgfoundation.network.APIHost.FORGE

    override fun operationData(): com.ixlebex.pgfoundation.domain.utility.OperationData =
        com.ixlebex.pgfoundation.models.OperationDataFactory.newInstance(com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask.CurrentUser)
}
