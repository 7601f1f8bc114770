/*
 * Holds the process-wide global state: one SQLDelight driver and database, the repository built on
 * it, and the stores and sync objects that read from that repository. Every member is built lazily
 * on first access, so creation runs backwards from what a caller touches: licenseStore creates
 * licenseStoreImpl, which creates globalObjectRepositoryImpl, which opens pgGlobalDatabase through
 * dbDriver and dbConfig. Stores that need releasing register themselves in a shared set that
 * dispose empties. deleteGlobalContext belongs after all other use, since it disposes those stores
 * and closes the driver before deleting the file.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.db.SqlDriver

import co.touchlab.stately.concurrency.value

import com.ixlebex.pgfoundation.deviceStorage.DeviceStoragePromptManager
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.deviceStorage.DeviceStorageUtils
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain_internal.GlobalKeyValueStoreKey
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.ixlebex.pgfoundation.feature.admin_internal.CurrentUserStoreImpl
import com.ixlebex.pgfoundation.feature.admin_internal.LicenseStoreImpl
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncUtils
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.featureflags.UserFeatureFlagsStoreImpl
import com.ixlebex.pgfoundation.migrations.GlobalMigrationIdentifier
import com.ixlebex.pgfoundation.migrations.GlobalMigrationRunner
import com.ixlebex.pgfoundation.migrations.MigrationManager
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.AppDBContext
import com.ixlebex.pgfoundation.sqldelight.DBConfig
import com.ixlebex.pgfoundation.sqldelight.createSqlDriver
import com.ixlebex.pgfoundation.sqldelight.deleteDatabaseForDevDbVersionChangeIfNeeded
import com.ixlebex.pgfoundation.sqldelight.deleteGlobalDatabase
import com.ixlebex.pgfoundation.sqldelight.devDbRequiresClear
import com.ixlebex.pgfoundation.sqldelight.global.PGGlobalDatabase
import com.ixlebex.pgfoundation.sqldelight.global.createGlobalDatabase
import com.ixlebex.pgfoundation.sqldelight.globaldev.PGGlobalDevDatabase
import com.ixlebex.pgfoundation.sqldelight.globaldev.createGlobalDevDatabase
import com.ixlebex.pgfoundation.subscription.SubscriptionStore
import com.ixlebex.pgfoundation.subscription.SubscriptionStoreImpl
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.global.GlobalSync
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Increment DEV_DB_VERSION whenever new dev-db schema changes are pulled to ensure the database is reset on startup
 */
private const val DEV_DB_VERSION = 9

class GlobalContext internal constructor(
    private val authTokenProvider: () -> String?,
    private val dbContext: AppDBContext,
    val appBuildFlags: AppBuildFlags,
    private val network: Network,
    private val keyValueStore: KeyValueStore,
    private val deviceStorageUtils: DeviceStorageUtils,
    private val ioDispatcher: CoroutineDispatcher,
    private val networkLogger: PgfNetworkLogger? = null,
) {
    /**
     * Hands the factory lazy { userFeatureFlagsStore } rather than the store, so building sync
     * does not force the flag store into existence; whichever store, mock or real, is current when
     * the factory first reads it is the one kept.
     */
    val globalSync: GlobalSync by lazy {
        GlobalSync(
            authTokenProvider,
            appBuildFlags,
            GlobalDownloadSyncOperationFactory(
                authTokenProvider,
                globalObjectRepositoryImpl,
                network,
                appBuildFlags,
                networkLogger,
                lazy { userFeatureFlagsStore },
                keyValueStore
            ),
            networkLogger
        )
    }

    internal val globalObjectRepositoryImpl: GlobalObjectRepositoryImpl by lazy {
        // Weak reference so the dev database provider does not keep this context alive
        val weakThis = WeakReference(this)
        GlobalObjectRepositoryImpl(
            ioDispatcher,
            pgGlobalDatabase,
            devDatabaseProvider = { weakThis.get()!!.devGlobalDatabase }
        )
    }

    /**
     * Each lazy below that adds to this set runs once, so each store is registered once, at its
     * first creation; dispose releases and clears them under the set's lock.
     */
    private val disposables = LockedMutableSet<StoreDisposable>()
    private val licenseStoreImpl: LicenseStoreImpl by lazy {
        val store = LicenseStoreImpl(
            licenseRepository = globalObjectRepositoryImpl.internalLicenseRepository,
            ioDispatcher = ioDispatcher
        )
        disposables.add(store)
        store
    }

    private val subscriptionStoreImpl: SubscriptionStoreImpl by lazy {
        SubscriptionStoreImpl(
            repository = globalObjectRepositoryImpl.internalSubscriptionRepository,
            licenseStore = licenseStoreImpl
        )
    }

    private val currentUserStoreImpl: CurrentUserStoreImpl by lazy {
        val store = CurrentUserStoreImpl(
            currentUserRepository = globalObjectRepositoryImpl.currentUserRepository,
            ioDispatcher = ioDispatcher
        )
        disposables.add(store)
        store
    }

    /**
     * Kept as an explicit Lazy rather than a delegate so isUserFeatureFlagStoreInitialized can ask
     * whether it exists without creating it.
     */
    private val userFeatureFlagsStoreInternal: Lazy<UserFeatureFlagsStoreImpl> =
        lazy {
            val userFeatureFlagsStoreImpl = UserFeatureFlagsStoreImpl(
                globalObjectRepositoryImpl.userFeatureFlagsRepositoryImpl
            )
            disposables.add(userFeatureFlagsStoreImpl)
            userFeatureFlagsStoreImpl
        }

    val deviceStoragePromptManager by lazy {
        DeviceStoragePromptManager(keyValueStore, deviceStorageUtils)
    }

    val backgroundSyncUtils by lazy {
        BackgroundSyncUtils(
            userFeatureFlagsStore = userFeatureFlagsStore,
            keyValueStore = keyValueStore,
            deviceStorageUtils = deviceStorageUtils
        )
    }

    /**
     * When non-null, replaces the real flag store for every userFeatureFlagsStore read; the
     * AtomicReference lets it be swapped from any thread.
     */
    private val userFeatureFlagsStoreMock = AtomicReference<UserFeatureFlagsStore?>(null)

    internal val dbDriver: SqlDriver by lazy {
        // Runs before the driver opens the file, so a dev-db version change deletes the old
        // database instead of opening it; swapping these steps would leave the stale file in use.
        if (appBuildFlags.isEnabled(BuildFlag.DEV_DB)) {
            dbContext.dbDeletion.deleteDatabaseForDevDbVersionChangeIfNeeded(
                config = dbConfig,
                store = keyValueStore,
                currentVersion = DEV_DB_VERSION
            )
        }
        dbContext.dbCreation.createSqlDriver(dbConfig)
    }

    private val dbConfig: DBConfig by lazy {
        with(dbContext) {
            // Every GlobalMigrationIdentifier entry is handed to the runner, so adding an enum
            // entry adds a migration step.
            val migrationSteps = MigrationManager.Configuration(
                driverProvider = dbCreation,
                runner = GlobalMigrationRunner(
                    migrationsToRun = GlobalMigrationIdentifier.entries.toTypedArray(),
                    appDataMigrationOption = appDataMigrationOption
                ),
                appBuildFlags = appBuildFlags,
                appDataMigrationsEnabled = appDataMigrationOption.appDataMigrationsEnabled

            )
            DBConfig.Global(
                isDevSchemaEnabled = appBuildFlags.isEnabled(BuildFlag.DEV_DB),
                migrationManagerConfig = migrationSteps
            )
        }
    }

    val globalDbFileName: String by lazy {
        dbConfig.dbFilename
    }

    private val pgGlobalDatabase: PGGlobalDatabase by lazy {
        dbContext.dbCreation.createGlobalDatabase(dbDriver)
    }

    internal val devGlobalDatabase: PGGlobalDevDatabase by lazy {
        // A Kotlin lazy that throws stays uninitialized, so every access throws again while DEV_DB
        // is off; when it is on, this database shares dbDriver with pgGlobalDatabase.
        if (!appBuildFlags.isEnabled(BuildFlag.DEV_DB)) {
            throw IllegalStateException(
                "The dev db is not enabled. Please enable it to use dev database schema!"
            )
        }
        dbContext.dbCreation.createGlobalDevDatabase(dbDriver)
    }

    val globalObjectRepository: GlobalObjectRepository
        get() = globalObjectRepositoryImpl

    internal fun dispose() {
        // Runs inside the set's lock with the set as receiver, so no store can register while the
        // loop is disposing and clearing.
        disposables.access {
            val set = this
            set.forEach { disposable ->
                disposable.dispose()
            }
            set.clear()
        }
    }

    val licenseStore: LicenseStore
        get() = licenseStoreImpl

    val subscriptionStore: SubscriptionStore
        get() = subscriptionStoreImpl

    val currentUserStore: CurrentUserStore
        get() = currentUserStoreImpl

    /**
     *  Returns true if the current user is enrolled in MFA, and has not provided their OTP.
     *  (i.e they are currently in the MFA login step).
     */
    fun isUserMFABlocked(): Boolean {
        // Read from the key-value store on every call; a missing key counts as not blocked.
        return keyValueStore.getBoolean(
            key = GlobalKeyValueStoreKey.MFA_BLOCKED.key,
            defaultValue = false
        )
    }

    val userFeatureFlagsStore: UserFeatureFlagsStore
        get() = userFeatureFlagsStoreMock.get() ?: userFeatureFlagsStoreInternal.value

    val isUserFeatureFlagStoreInitialized: Boolean
        get() = userFeatureFlagsStoreInternal.isInitialized()

    fun setUserFeatureFlagsStoreMock(userFeatureFlagsStore: UserFeatureFlagsStore?) {
        userFeatureFlagsStoreMock.value = userFeatureFlagsStore
    }

    /**
     * Delete database (only feasible when the database is no longer opened) and all cached global data
     * DANGEROUS. BE CAREFUL OF USE CASES!
     * return true if database and cache deleted, else false
     */
    internal fun deleteGlobalContext(): Boolean {
        // Stores are disposed before the driver closes so none is left using it. If dbDriver was
        // never accessed, this line creates it first, including any dev-db deletion, and then
        // closes it.
        dispose()
        dbDriver.close()
        return dbContext.dbDeletion.deleteGlobalDatabase()
    }

    fun devDbRequiresClear(): Boolean {
        // Passes the same DEV_DB_VERSION and store that dbDriver uses, so callers can learn
        // whether the next driver creation would wipe the dev database.
        return dbConfig.devDbRequiresClear(
            store = keyValueStore,
            currentVersion = DEV_DB_VERSION
        )
    }
}
