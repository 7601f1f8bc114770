/*
 * Runs anonymous migrations through the generic MigrationRunner contract, resolving identifiers
 * via AnonymousMigrationProvider and handing the attach and migrate steps straight to each
 * migration. Client database info comes from the app-data migration option and is computed once,
 * on first access.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import com.ixlebex.pgfoundation.sqldelight.AppDataMigrationOption

class AnonymousMigrationRunner(
    override val migrationsToRun: Array<AnonymousMigrationIdentifier>,
    val appDataMigrationOption: AppDataMigrationOption
) : MigrationRunner<AnonymousMigrationIdentifier, AnonymousMigration, AppDBMigrationData> {

    /**
     * SkipAppDataMigrations yields null; RunAppDataMigrations prepares the database and returns
     * its path info, and lazy ensures that preparation runs at most once.
     */
    override val clientDBInfo: AppDBMigrationData? by lazy {
        when (appDataMigrationOption) {
            is AppDataMigrationOption.SkipAppDataMigrations -> null
            is AppDataMigrationOption.RunAppDataMigrations -> {
                appDataMigrationOption.prepareDBAndGetPathInfo.invoke(null)
            }
        }
    }

    override val migrationProvider: AnonymousMigrationProvider = AnonymousMigrationProvider

    override fun attachDatabases(
        migration: AnonymousMigration, migrationDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?
    ) {
        migration.attachDatabases(migrationDriver, clientDBInfoProvider)
    }

    override fun runMigration(
        migration: AnonymousMigration, migrationDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?
    ) {
        migration.migrate(migrationDriver, clientDBInfoProvider)
    }
}
