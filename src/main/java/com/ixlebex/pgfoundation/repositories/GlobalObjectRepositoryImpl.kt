/*
 * Builds and holds one instance of each repository backed by the global database, and serves them
 * through GlobalObjectRepository and EntitlementRepositoryProvider. Each repository is created by
 * a lazy delegate on its first read, using the matching query object from the PGGlobalDatabase
 * passed in, so constructing this class builds no repository. Every interface property is a getter
 * that returns the lazily built instance, so callers using the interface and callers using the
 * concrete property get the same object. The current user store is the one entry built on another
 * entry, so reading it also builds the current user repository.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.EntitlementRepositoryProvider
import com.ixlebex.pgfoundation.feature.admin.repositories.AccountRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementProductRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.LicenseRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.SubscriptionRepository
import com.ixlebex.pgfoundation.feature.admin_internal.CurrentUserStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.AccountRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.CurrentUserRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.EntitlementProductRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.EntitlementRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.LicenseRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.ProjectListRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.SubscriptionRepositoryImpl
import com.ixlebex.pgfoundation.feature.documents.repositories.ProjectDocumentsSettingsRepository
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.ProjectDocumentsSettingsRepositoryImpl
import com.ixlebex.pgfoundation.feature.flags.repositories.UserFeatureFlagsRepository
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.UserFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.feature.misc.repositories.ProjectVersionRepository
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.ProjectSheetsSettingsRepository
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.ProjectSheetsSettingsRepositoryImpl
import com.ixlebex.pgfoundation.misc_internal.impl.repositories.ProjectVersionRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.PGGlobalDatabase
import com.ixlebex.pgfoundation.sqldelight.globaldev.PGGlobalDevDatabase
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncInfoRepository
import com.ixlebex.pgfoundation.sync_internal.sync.impl.repositories.GlobalDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.sync.impl.repositories.ProjectSyncInfoRepositoryImpl

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The constructor parameters are not kept as properties. They are captured by the lazy
 * initializers below, which read pgDatabase and ioDispatcher only when a repository is first
 * requested.
 */
class GlobalObjectRepositoryImpl(
  ioDispatcher: CoroutineDispatcher,
  pgDatabase: PGGlobalDatabase,
  devDatabaseProvider: () -> PGGlobalDevDatabase,
) : GlobalObjectRepository, EntitlementRepositoryProvider {

  /**
   * No interface property exposes this repository, so download sync state is reachable only
   * through this concrete class.
   */
  val downloadSyncStateRepository by lazy {
    GlobalDownloadSyncStateRepository(
      downloadSyncStateQueries = pgDatabase.downloadSyncStateQueries,
    )
  }
  val internalProjectListRepository by lazy {
    ProjectListRepositoryImpl(
      queries = pgDatabase.projectQueries,
    )
  }
  /**
   * The getter returns the lazily built instance instead of constructing a new one, so every read
   * yields the same object and only the first read pays for construction.
   */
  override val projectListRepository: ProjectListRepository
    get() = internalProjectListRepository
  val internalCurrentUserRepository by lazy {
    CurrentUserRepositoryImpl(
      queries = pgDatabase.currentUserQueries,
    )
  }

  override val currentUserRepository: CurrentUserRepository
    get() = internalCurrentUserRepository
  /**
   * The store gets its repository through the currentUserRepository getter, so the first read of
   * the store also forces the current user repository into existence. The IO dispatcher is passed
   * to the store unchanged.
   */
  internal val internalCurrentUserStore by lazy {
    CurrentUserStoreImpl(
      currentUserRepository = currentUserRepository,
      ioDispatcher = ioDispatcher,
    )
  }
  override val currentUserStore: CurrentUserStore
    get() = internalCurrentUserStore

  /**
   * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads from
   * several threads still create only one instance. The same holds for every lazy property in this
   * class.
   */
  val internalEntitlementRepository by lazy {
    EntitlementRepositoryImpl(
      entitlementQueries = pgDatabase.entitlementQueries,
    )
  }
  override val entitlementRepository: EntitlementRepository
    get() = internalEntitlementRepository

  val internalEntitlementProductRepository by lazy {
    EntitlementProductRepositoryImpl(
      EntitlementProductQueries = pgDatabase.entitlementProductQueries,
    )
  }
  override val entitlementProductRepository: EntitlementProductRepository
    get() = internalEntitlementProductRepository

  val internalLicenseRepository by lazy {
    LicenseRepositoryImpl(
      licenseQueries = pgDatabase.licenseQueries,
    )
  }
  override val licenseRepository: LicenseRepository
    get() = internalLicenseRepository

  /**
   * Internal visibility hides the concrete type from other modules, which reach this instance only
   * as a SubscriptionRepository through the override below.
   */
  internal val internalSubscriptionRepository by lazy {
    SubscriptionRepositoryImpl(
      subscriptionQueries = pgDatabase.subscriptionQueries,
    )
  }
  override val subscriptionRepository: SubscriptionRepository
    get() = internalSubscriptionRepository

  val internalAccountRepository by lazy {
    AccountRepositoryImpl(
      accountQueries = pgDatabase.accountQueries,
    )
  }
  override val accountRepository: AccountRepository
    get() = internalAccountRepository

  /**
   * Like the other repositories, this one receives only its own query object from the shared
   * database and not the whole database.
   */
  val internalProjectVersionRepository by lazy {
    ProjectVersionRepositoryImpl(
      projectVersionQueries = pgDatabase.projectVersionQueries,
    )
  }
  override val projectVersionRepository: ProjectVersionRepository
    get() = internalProjectVersionRepository

  val internalProjectSyncInfoRepository by lazy {
    ProjectSyncInfoRepositoryImpl(
      projectSyncInfoQueries = pgDatabase.projectSyncInfoQueries,
    )
  }
  override val projectSyncInfoRepository: ProjectSyncInfoRepository
    get() = internalProjectSyncInfoRepository

  val internalProjectDocumentsSettingsRepository by lazy {
    ProjectDocumentsSettingsRepositoryImpl(
      projectDocumentsSettingsQueries = pgDatabase.projectDocumentsSettingsQueries,
    )
  }
  override val projectDocumentsSettingsRepository: ProjectDocumentsSettingsRepository
    get() = internalProjectDocumentsSettingsRepository

  private val devDatabaseAccessor by lazy { devDatabaseProvider() }
  /**
   * Feature flags are read through the global database's featureFlagsQueries, not through the dev
   * database. Building this repository therefore does not invoke devDatabaseProvider.
   */
  internal val userFeatureFlagsRepositoryImpl by lazy {
    UserFeatureFlagsRepositoryImpl(pgDatabase.featureFlagsQueries)
  }
  override val userFeatureFlagsRepository: UserFeatureFlagsRepository
    get() = userFeatureFlagsRepositoryImpl

  internal val internalProjectSheetsSettingsRepository by lazy {
    ProjectSheetsSettingsRepositoryImpl(
      projectSheetsSettingsQueries = pgDatabase.projectSheetsSettingsQueries,
    )
  }
  /**
   * This is the last of the interface getters, and like the others it hands out the single shared
   * instance. A new repository added here needs both a lazy backing property and an override
   * getter to keep that sharing.
   */
  override val projectSheetsSettingsRepository: ProjectSheetsSettingsRepository
    get() = internalProjectSheetsSettingsRepository
}
