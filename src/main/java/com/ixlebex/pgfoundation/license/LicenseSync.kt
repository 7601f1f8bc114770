/*
 * Builds license download sync operations for a single project or for the whole account by handing
 * off to LicenseSyncOperationFactory, along with nested subscription and project-entitlement sync
 * operations. Two default lambdas feed the operation's run condition: one checks whether the
 * stored license needs reauthorizing, the other whether an active subscription exists. The project
 * variant keeps the default reauthorize check. The global variant passes a check that returns
 * false, so it runs only while no active subscription exists.
 */
package com.ixlebex.pgfoundation.license

import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.AuthToken
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.subscription.subscriptionsSyncOperation
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.types.projects.projectEntitlementsSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.sync_internal.sync.SyncOperation

/**
 * Not read by any code in this file.
 */
private const val TAG = "LicenseSync"

/**
 * Curried check: the first call binds the repository and product type, and the returned function
 * takes the time to compare against.
 */
internal val defaultCheckShouldReauthorizeLicense = { globalObjectRepo: GlobalObjectRepository, productType: LicenseProductType ->
    { currentTime: AbsoluteDateTime ->
        val license = when (productType) {
            // BUILD reads the dedicated build license model, while DOCS scans all licenses for the
            // first one with the DOCS product type; any other product type gets null, which forces
            // reauthorization.
            LicenseProductType.BUILD -> globalObjectRepo.licenseRepository.getBuildLicenseModel().maybe()
            LicenseProductType.DOCS -> globalObjectRepo.licenseRepository.getAllLicenses().list().firstOrNull { it.productType == LicenseProductType.DOCS }
            else -> null
        }
        // Returns true when no license is found, when its reauthorize time is null (the `!= false`
        // treats null as true), or when that time is before currentTime. For example, reauthorize
        // at 10:00 checked at 11:00 gives true, and checked at 09:00 gives false.
        license == null || license.reauthorize?.let { it < currentTime } != false
    }
}

/**
 * Project syncs always report an active subscription, so their run condition depends only on the
 * reauthorize check. Global syncs ask the subscription repository.
 */
internal val defaultCheckActiveSubscriptions = { globalObjectRepo: GlobalObjectRepository, licenseSyncType: LicenseSyncType ->
    when (licenseSyncType) {
        is LicenseSyncType.ForProject -> true
        LicenseSyncType.Global -> globalObjectRepo.subscriptionRepository.hasActiveSubscription()
    }
}

/**
 * Creates the nested subscription and entitlement operations with this factory's token provider,
 * feature flags and key-value store, and leaves product type and both run checks to the factory
 * defaults.
 */
internal fun DownloadSyncOperationFactory.licensesSyncOperation(
    projectUid: ProjectUid,
    network: Network,
    dataCollector: SyncDataCollector?,
    globalRepository: GlobalObjectRepositoryImpl,
    authTokenProvider: () -> AuthToken?,
    userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
    networkLogger: PgfNetworkLogger?,
    keyValueStore: KeyValueStore,
): DownloadSyncOperation<*, *, *> = LicenseSyncOperationFactory.createLicenseSyncOperation(
    licenseSyncType = LicenseSyncType.ForProject(projectUid = projectUid),
    globalRepository = globalRepository,
    network = network,
    dataCollector = dataCollector,
    subscriptionSyncOperation = subscriptionsSyncOperation(
        network = network,
        authTokenProvider = authTokenProvider,
        globalObjectRepository = globalRepository,
    ),
    projectEntitlementSyncOperation = projectEntitlementsSyncOperation(
        network = network,
        globalObjectRepository = globalRepository,
        userFeatureFlagsStore = userFeatureFlagsStore,
        keyValueStore = keyValueStore,
    ),
    networkLogger = networkLogger,
)

/**
 * Uses the global factory's own repository, network and logger, and passes no data collector. The
 * nested operations are built with their no-argument defaults.
 */
internal fun GlobalDownloadSyncOperationFactory.licenseSyncOperation(): SyncOperation = LicenseSyncOperationFactory.createLicenseSyncOperation(
    licenseSyncType = LicenseSyncType.Global,
    globalRepository = globalObjectRepository,
    network = network,
    dataCollector = null,
    subscriptionSyncOperation = subscriptionsSyncOperation(),
    projectEntitlementSyncOperation = projectEntitlementsSyncOperation(),
    networkLogger = networkLogger,
    shouldReauthorizeLicense = { false },
)
