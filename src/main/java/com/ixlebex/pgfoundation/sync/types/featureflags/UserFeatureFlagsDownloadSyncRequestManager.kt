/*
 * Describes a GET request to the CAPI host for the current user's feature flags, with no sync
 * state held.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class UserFeatureFlagsDownloadSyncRequestManager : DownloadSyncInMemoryStateRequestManager<Nothing>() {

    override val host = APIHost.CAPI

    /**
     * The path holds no identifier, so the user is not named in the URL.
     */
    override val path = "/mobile-flags/user/flags"

    override val requestMethod = Request.Method.GET

    override fun operationData(): OperationData = OperationDataFactory.newInstance(GlobalDownloadTask.FeatureFlags)
}
