/*
 * Describes the single POST request that fetches a license for either project or global sync. The
 * endpoint is built once from the API environment, the JSON body comes from the sync type and
 * product type, and the operation data tags the request with the matching download task.
 */
package com.ixlebex.pgfoundation.license

import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class LicenseDownloadSyncRequestManager(
    private val licenseSyncType: LicenseSyncType,
    private val productType: LicenseProductType,
    environment: ForgeAPIEnvironment
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {
    /**
     * The environment's serviceSuffix is spliced in right after /bim360, so each environment
     * targets its own admin licenses endpoint.
     */
    override val path: String = "/bim360${environment.serviceSuffix}/admin/v1/licenses"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    override fun requestBody(state: Nothing?): String = licenseSyncType.getRequestBody(productType)
    override fun operationData(): OperationData = getLicenseOperationData()

    /**
     * This when is used as an expression with no else branch, so any new LicenseSyncType case
     * needs its own task here.
     */
    private fun getLicenseOperationData(): OperationData = when (licenseSyncType) {
        is LicenseSyncType.ForProject -> OperationDataFactory.newInstance(DownloadTask.LICENSE_DATA)
        is LicenseSyncType.Global -> OperationDataFactory.newInstance(GlobalDownloadTask.LicenseData)
    }
}
