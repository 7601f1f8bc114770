/*
 * Describes a GET request to the CAPI host for the account feature flags of one project. The type
 * argument is Nothing, so no sync state is held between requests.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class AccountFeatureFlagsDownloadSyncRequestManager(
    projectUid: String
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {

    override val host = APIHost.CAPI

    /**
     * The project uid is inserted as given, for example "p1" gives /mobile-flags/account/p1/flags.
     */
    override val path = "/mobile-flags/account/$projectUid/flags"

    override val requestMethod = Request.Method.GET

    /**
     * Tags the request with the FeatureFlags global download task, which all four feature flag
     * request managers share.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(GlobalDownloadTask.FeatureFlags)
}
