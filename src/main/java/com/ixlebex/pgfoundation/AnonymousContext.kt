/*
 * Lazily wires up the anonymous database, its repository, feature flags and download sync for one
 * context. Each lazy property builds on the next: the sync factory needs the repository, which
 * needs the database, which needs the driver, which needs the config. So the first call to
 * syncAnonymousFeatureFlags, or to anonymousFeatureFlagsStore without a mock, creates the driver.
 * A store set through the mock setter takes precedence over the real feature flags store.
 * deleteAnonymousDatabase disposes the feature flags observation and closes the driver before
 * deleting the database.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.db.SqlDriver

import co.touchlab.stately.concurrency.value

import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.featureflags.AnonymousFeatureFlagsStoreImpl
import com.ixlebex.pgfoundation.migrations.AnonymousMigrationIdentifier
import com.ixlebex.pgfoundation.migrations.AnonymousMigrationRunner
import com.ixlebex.pgfoundation.migrations.MigrationManager
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.AnonymousObjectRepository
import com.ixlebex.pgfoundation.sqldelight.AppDBContext
import com.ixlebex.pgfoundation.sqldelight.DBConfig
import com.ixlebex.pgfoundation.sqldelight.createSqlDriver
import com.ixlebex.pgfoundation.sqldelight.deleteAnonymousDatabase
import com.ixlebex.pgfoundation.sqldelight.deleteDatabaseForDevDbVersionChangeIfNeeded
import com.ixlebex.pgfoundation.sqldelight.anonymous.PGAnonymousDatabase
import com.ixlebex.pgfoundation.sqldelight.anonymous.createAnonymousDatabase
import com.ixlebex.pgfoundation.sqldelight.anonymousdev.PGAnonymousDevDatabase
import com.ixlebex.pgfoundation.sqldelight.anonymousdev.createAnonymousDevDatabase
import com.ixlebex.pgfoundation.sync.anonymous.AnonymousDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.anonymous.AnonymousDownloadTask
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference
import com.ixlebex.pgfoundation.utility.syncRunBlocking

import java.util.concurrent.atomic.AtomicReference

/**
 * Version of the dev database schema; a change causes the dev database to be deleted.
 */
private const val DEV_DB_VERSION = 1

internal class AnonymousContext(
  private val dbContext: AppDBContext,
  val appBuildFlags: AppBuildFlags,
  private val network: Network,
  private val keyValueStore: KeyValueStore,
) {
  /**
   * The anonymous uid is generated only when the key is missing, so later factories reuse the one
   * already held in keyValueStore.
   */
  private val anonymousDownloadSyncOperationFactory: AnonymousDownloadSyncOperationFactory by lazy {
    if (!keyValueStore.hasKey("AnonymousUid")) keyValueStore.putString("AnonymousUid", UUIDUtil.newUUID())
    AnonymousDownloadSyncOperationFactory(
      anonymousObjectRepository,
      network,
      keyValueStore.getString("AnonymousUid"),
      appBuildFlags,
    )
  }

  private val anonymousObjectRepository: AnonymousObjectRepository by lazy {
    // Weak reference so the repository does not keep this context alive
    val weakThis = WeakReference(this)
    // The lambda reads devAnonymousDatabase only when the repository calls it, so with DEV_DB off
    // the error is raised at that call, not when the repository is built.
    AnonymousObjectRepository(pgAnonymousDatabase) { weakThis.get()!!.devAnonymousDatabase }
  }
  /**
   * Stays null until the real feature flags store is first built; removeListeners disposes
   * whatever observation it holds at that time.
   */
  private val featureFlagsQueryObserver = AtomicReference<QueryObservation?>(null)

  private val anonymousFeatureFlagsStoreInternal: AnonymousFeatureFlagsStore by lazy {
    AnonymousFeatureFlagsStoreImpl(anonymousObjectRepository.anonymousFeatureFlagsRepositoryImpl)
      .also { featureFlagsQueryObserver.value = it.observation }
  }

  /**
   * When non-null, anonymousFeatureFlagsStore returns this instead of the real store, so that
   * getter never builds the real one.
   */
  private val anonymousFeatureFlagsStoreMock = AtomicReference<AnonymousFeatureFlagsStore?>(null)

  internal val dbDriver: SqlDriver by lazy {
    // The dev version check runs before createSqlDriver, so a database that gets deleted here is
    // not yet open.
    if (appBuildFlags.isEnabled(BuildFlag.DEV_DB)) dbContext.dbDeletion.deleteDatabaseForDevDbVersionChangeIfNeeded(
      dbConfig,
      keyValueStore,
      DEV_DB_VERSION)
    dbContext.dbCreation.createSqlDriver(dbConfig)
  }

  private val dbConfig: DBConfig by lazy {
    DBConfig.Anonymous(
      isDevSchemaEnabled = appBuildFlags.isEnabled(BuildFlag.DEV_DB),
      migrationManagerConfig = MigrationManager.Configuration(
        driverProvider = dbContext.dbCreation,
        appDataMigrationsEnabled = dbContext.appDataMigrationOption.appDataMigrationsEnabled,
        appBuildFlags = appBuildFlags,
        runner = AnonymousMigrationRunner(
          AnonymousMigrationIdentifier.entries.toTypedArray(),
          dbContext.appDataMigrationOption,
        ),
      ),
    )
  }

  private val pgAnonymousDatabase: PGAnonymousDatabase by lazy {
    dbContext.dbCreation.createAnonymousDatabase(dbDriver)
  }

  private val devAnonymousDatabase: PGAnonymousDevDatabase by lazy {
    // The regular and dev databases are both built on the same dbDriver.
    if (appBuildFlags.isEnabled(BuildFlag.DEV_DB)) dbContext.dbCreation.createAnonymousDevDatabase(dbDriver)
    else error("The dev db is not enabled. Please enable it to use dev database schema!")
  }

  private fun removeListeners() {
    featureFlagsQueryObserver.value?.dispose()
  }

  internal val anonymousFeatureFlagsStore: AnonymousFeatureFlagsStore
    get() = anonymousFeatureFlagsStoreMock.get() ?: anonymousFeatureFlagsStoreInternal

  internal fun setAnonymousFeatureFlagsStoreMock(anonymousFeatureFlagsStore: AnonymousFeatureFlagsStore?) {
    // Passing null falls back to the real store.
    anonymousFeatureFlagsStoreMock.value = anonymousFeatureFlagsStore
  }

  internal fun deleteAnonymousDatabase(): Boolean {
    removeListeners()
    // If nothing has used the driver yet, this read creates it first and then closes it.
    dbDriver.close() // Need to close connections to the db before we can delete the database
    // Resolves to the imported AppDBDeletion extension, called on the deletion helper.
    return dbContext.dbDeletion.deleteAnonymousDatabase()
  }

  @Suppress("UNUSED")
  internal fun syncAnonymousFeatureFlags(): SyncOperationResponse {
    // First use creates the sync factory, and with it the repository, the database and the
    // anonymous uid.
    return syncRunBlocking {
      anonymousDownloadSyncOperationFactory
        .syncOperation(AnonymousDownloadTask.FeatureFlags)
        .sync()
    }
  }
}
