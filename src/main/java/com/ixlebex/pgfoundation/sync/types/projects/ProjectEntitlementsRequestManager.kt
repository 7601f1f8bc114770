/*
 * Describes the paged download request for the project entitlements list, used with
 * ProjectEntitlementsResultManager inside a DownloadSyncOperation. The endpoint path is chosen
 * from a user feature flag, and every page carries the same fixed field, filter and limit query
 * parameters.
 */
package com.ixlebex.pgfoundation.sync.types.projects

import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.featureflags.isUIClientsEnabled
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync.types.user.OffsetSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

class ProjectEntitlementsRequestManager(
    val repository: GlobalObjectRepositoryImpl,
    val environment: ForgeAPIEnvironment,
    internal val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>
) : DownloadSyncInMemoryStateRequestManager<OffsetSyncStatePayload>() {

    /**
     * Evaluated once when the instance is created, so the flag is read only a single time; with
     * the flag off and suffix S the path is "/bim360" + S + "/admin/v2/project-entitlements".
     */
    override val path =
        "/bim360" + environment.serviceSuffix + "/admin/" + when {
            userFeatureFlagsStore.value.isUIClientsEnabled() -> "ui/v1/clients"
            else -> "v2/project-entitlements"
        }
    override val host = APIHost.FORGE

    /**
     * The getter calls the companion function on each access, so a new map is built every time.
     */
    override val defaultQueryParams: Map<String, String>
        get() = Companion.defaultQueryParams()

    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(GlobalDownloadTask.ProjectEntitlements)

    companion object {
        // Page size sent as the limit parameter, and reused by the result manager as the limit of
        // the first offset state.
        const val LIMIT = 200

        internal fun defaultQueryParams() = mapOf(
            "fields" to "name,products,scopes,imageUrl,timezone,addressLine1,addressLine2,city,stateOrProvince,postalCode,jobNumber,mfaBlocked",
            "filter[platform]" to "acc",
            "filter[products]" to "build,docs,designCollaboration,modelCoordination",
            "filter[classification]" to "production,sample",
            "limit" to "$LIMIT"
        )
    }
}
