/*
 * Describes the single GET request that downloads the signed-in user's subscriptions from the
 * FORGE host, limited to active and expired entries, with the user id taken from the auth token.
 * It keeps no sync state, so its state type is Nothing.
 */
package com.ixlebex.pgfoundation.subscription

import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.AuthTokenParser
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class SubscriptionDownloadSyncRequestManager(
    authTokenProvider: () -> String?,
    environment: ForgeAPIEnvironment
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {
    /**
     * The token is read only once, at construction, so a later token change does not change the id
     * used in the path.
     */
    private val oxygenId = AuthTokenParser(authTokenProvider()).getOxygenId()

    override val path: String =
        "/bim360${environment.serviceSuffix}/admin/internal/v1/users/$oxygenId/subscriptions"

    override val host: APIHost =
        APIHost.FORGE

    override val requestMethod: Request.Method =
        Request.Method.GET

    override val defaultQueryParams: Map<String, String>
        get() = mapOf("filter[status]" to "active,expired")

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(GlobalDownloadTask.Subscriptions)
    }
}
