/*
 * Gathers read-only access to a current-user store and twelve repositories from the admin,
 * documents, flags, misc, sheets and sync packages into one contract. It declares no methods and
 * holds no state of its own. Callers reach each repository through its property, and the
 * implementing class decides how and when those instances are created.
 */
package com.ixlebex.pgfoundation.feature.repositories

import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.repositories.AccountRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementProductRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.LicenseRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.SubscriptionRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.ProjectDocumentsSettingsRepository
import com.ixlebex.pgfoundation.feature.flags.repositories.UserFeatureFlagsRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.ProjectVersionRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.ProjectSheetsSettingsRepository
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncInfoRepository

/**
 * Every member is a val, so callers can only read the references. Nothing here fixes whether each
 * read returns the same instance or a new one. The currentUserStore is the only member typed as a
 * store rather than a repository.
 */
interface GlobalObjectRepository {
    val currentUserStore: CurrentUserStore
    val currentUserRepository: CurrentUserRepository
    val projectListRepository: ProjectListRepository
    val subscriptionRepository: SubscriptionRepository
    val projectSyncInfoRepository: ProjectSyncInfoRepository
    val projectVersionRepository: ProjectVersionRepository
    val licenseRepository: LicenseRepository
    val entitlementRepository: EntitlementRepository
    val entitlementProductRepository: EntitlementProductRepository
    val accountRepository: AccountRepository
    val userFeatureFlagsRepository: UserFeatureFlagsRepository
    val projectDocumentsSettingsRepository: ProjectDocumentsSettingsRepository
    val projectSheetsSettingsRepository: ProjectSheetsSettingsRepository
}
