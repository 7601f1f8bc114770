/*
 * Assembles a license DownloadSyncOperation from a request manager, a result manager that also
 * holds the nested subscription and entitlement operations, and a run condition. Kotlin evaluates
 * the defaults left to right: productType is derived first, and the default reauthorize check is
 * then bound to that product type. hasActiveSubscriptions is computed once, when the operation is
 * created. The reauthorize check runs each time shouldRun is read, against the current time.
 */
package com.ixlebex.pgfoundation.license

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.admin.models.project.ProjectListModel
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.types.user.OffsetSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

internal object LicenseSyncOperationFactory {

    fun createLicenseSyncOperation(
        licenseSyncType: LicenseSyncType,
        globalRepository: GlobalObjectRepositoryImpl,
        network: Network,
        dataCollector: SyncDataCollector? = null,
        subscriptionSyncOperation: DownloadSyncOperation<*, *, *>,
        projectEntitlementSyncOperation: DownloadSyncOperation<OffsetSyncStatePayload, ProjectEntitlementsResponse, GlobalObjectRepositoryImpl>,
        networkLogger: PgfNetworkLogger? = null,
        productType: LicenseProductType = getLicenseProductType(globalRepository, licenseSyncType),
        shouldReauthorizeLicense: (AbsoluteDateTime) -> Boolean = defaultCheckShouldReauthorizeLicense(globalRepository, productType),
        hasActiveSubscriptions: Boolean = defaultCheckActiveSubscriptions(globalRepository, licenseSyncType),
    ): DownloadSyncOperation<*, *, *> = DownloadSyncOperation(
        network = network,
        requestManager = LicenseDownloadSyncRequestManager(
            licenseSyncType = licenseSyncType,
            productType = productType,
            environment = network.forgeEnvironment,
        ),
        resultManager = LicenseDownloadSyncResultManager(
            repository = globalRepository,
            licenseSyncType = licenseSyncType,
            subscriptionSyncOperation = subscriptionSyncOperation,
            projectEntitlementSyncOperation = projectEntitlementSyncOperation,
            networkLogger = networkLogger,
        ),
        condition = object : DownloadSyncOperationCondition {
            // Runs when there is no active subscription or the license is due. For example, with
            // an active subscription and a reauthorize time still in the future, it is skipped.
            override val shouldRun: Boolean
                get() = !hasActiveSubscriptions || shouldReauthorizeLicense(AbsoluteDateTime.now())
        },
        dataCollector = dataCollector,
    )

    private fun getLicenseProductType(
        globalRepository: GlobalObjectRepositoryImpl,
        licenseSyncType: LicenseSyncType,
    ): LicenseProductType {
        // Product type is chosen from the locally stored supported subscriptions, so it reflects
        // the last sync of that data.
        val subscriptions: List<SubscriptionModel> = globalRepository.internalSubscriptionRepository.getSupportedSubscriptions().list()
        return when {
            // With no supported subscriptions, BUILD is chosen whatever the sync type.
            subscriptions.isEmpty() -> LicenseProductType.BUILD

            else -> {
                // Only the Global branch uses this flag. Project syncs ignore the subscriptions
                // here.
                val hasBuildSubscription = subscriptions.any { it.hasBuildProduct }
                when (licenseSyncType) {
                    is LicenseSyncType.ForProject -> {
                        // Looks up the project by uid and uses `single()`, so exactly one matching
                        // entry is expected.
                        val project: ProjectListModel = globalRepository.projectListRepository
                            .getByUid(licenseSyncType.projectUid).single()
                        // The project's own hasBuild flag picks BUILD or DOCS.
                        if (project.hasBuild) LicenseProductType.BUILD else LicenseProductType.DOCS
                    }

                    // Global picks BUILD if any supported subscription includes the build product,
                    // otherwise DOCS.
                    LicenseSyncType.Global -> if (hasBuildSubscription) LicenseProductType.BUILD else LicenseProductType.DOCS
                }
            }
        }
    }
}
