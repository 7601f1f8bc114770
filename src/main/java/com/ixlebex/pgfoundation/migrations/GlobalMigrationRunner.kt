/*
 * Runs the given global migration identifiers through GlobalMigrationProvider, handing each
 * migration's attach and migrate hooks the driver and client database info provider they receive.
 * Whether that client database info exists depends on appDataMigrationOption.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import com.ixlebex.pgfoundation.sqldelight.AppDataMigrationOption

class GlobalMigrationRunner(
    override val migrationsToRun: Array<GlobalMigrationIdentifier>,
    val appDataMigrationOption: AppDataMigrationOption
) : MigrationRunner<GlobalMigrationIdentifier, GlobalMigration, AppDBMigrationData> {

    /**
     * This forwards to the migration's own attach hook without adding anything.
     */
    override fun attachDatabases(migration: GlobalMigration, migrationDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?) {
        migration.attachDatabases(migrationDriver, clientDBInfoProvider)
    }

    override fun runMigration(migration: GlobalMigration, migrationDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?) {
        migration.migrate(migrationDriver, clientDBInfoProvider)
    }

    /**
     * This is computed on first access and cached afterward, so prepareDBAndGetPathInfo runs at
     * most once per runner and is passed null. When app data migrations are skipped, the value is
     * null.
     */
    override val clientDBInfo: AppDBMigrationData? by lazy {
        when(appDataMigrationOption){
            is AppDataMigrationOption.RunAppDataMigrations -> {
                appDataMigrationOption.prepareDBAndGetPathInfo.invoke(null)
            }
            is AppDataMigrationOption.SkipAppDataMigrations -> {
                null
            }
        }
    }

    override val migrationProvider = GlobalMigrationProvider
}
