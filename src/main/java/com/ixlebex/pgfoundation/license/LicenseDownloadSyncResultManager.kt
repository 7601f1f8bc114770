/*
 * Handles the license response of a license download sync: it saves the one returned license,
 * records whether it is authorized, and after a successful sync may start follow-up global syncs.
 * saveResponse writes isAuthorized and onSyncSuccess reads it, so the flag carries state between
 * those two callbacks on the same instance. An authorized license with no active subscription
 * triggers subscription sync followed by project entitlement sync.
 */
package com.ixlebex.pgfoundation.license

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync.global.GlobalSync
import com.ixlebex.pgfoundation.sync.global.GlobalSync.Companion.sync
import com.ixlebex.pgfoundation.sync.types.user.OffsetSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.utility.syncRunBlocking

import kotlinx.serialization.KSerializer

@Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
internal class LicenseDownloadSyncResultManager(
    val repository: GlobalObjectRepositoryImpl,
    private val licenseSyncType: LicenseSyncType,
    private val subscriptionSyncOperation: DownloadSyncOperation<*, *, *>,
    private val projectEntitlementSyncOperation: DownloadSyncOperation<OffsetSyncStatePayload, ProjectEntitlementsResponse, GlobalObjectRepositoryImpl>,
    private val networkLogger: PgfNetworkLogger?
) : DownloadSyncResultManager<CreateLicenseResponseJson, Nothing, GlobalObjectRepositoryImpl>(objectRepository = repository) {
    override val responseSerializer: KSerializer<CreateLicenseResponseJson>
        get() = CreateLicenseResponseJson.serializer()

    /**
     * Starts false and keeps its last value until saveResponse runs again, so onSyncSuccess always
     * sees the most recently saved license.
     */
    private var isAuthorized: Boolean = false

    override fun resultFromResponse(response: CreateLicenseResponseJson, state: Nothing?): DownloadSyncResult<CreateLicenseResponseJson, Nothing> {
        // hasMoreData is false because one response carries the whole license and there is no sync
        // state to continue from.
        return DownloadSyncResult.NoSyncState(hasMoreData = false, response = response)
    }

    override fun onSyncSuccess() {
        super.onSyncSuccess()
        if (isAuthorized) {
            // Follow-up syncs run only when the license is authorized and the subscription
            // repository reports no active subscription.
            if (!repository.subscriptionRepository.hasActiveSubscription()) {
                syncRunBlocking {
                    GlobalDownloadTask.Subscriptions.sync(subscriptionSyncOperation, networkLogger)
                }
                syncRunBlocking {
                    GlobalDownloadTask.ProjectEntitlements.sync(projectEntitlementSyncOperation, networkLogger)
                }
            }
        }
    }

    override fun saveResponse(response: CreateLicenseResponseJson): SavedCounts {
        val license = response.license.toBuildLicense()
        isAuthorized = license.authorized
        repository.internalLicenseRepository.clearAndSaveFromServer(listOf(license))
        // Reports one new or updated record, matching the single license saved above.
        return SavedCounts(
            newOrUpdatedCount = 1,
            0,
            overwrite = false,
        )
    }

    /**
     * Every response carries a license, so it is never treated as empty.
     */
    override fun isResponseEmpty(response: CreateLicenseResponseJson): Boolean = false
}
