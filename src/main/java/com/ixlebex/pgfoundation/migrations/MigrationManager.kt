/*
 * Runs a runner's migrations against the database file behind dbDriver without running them on
 * dbDriver itself: executeMigrations opens an in-memory driver, attaches that file to it as
 * foundationDB, and passes the in-memory driver to the runner. Configuration holds every
 * constructor argument except the driver, so one configuration can serve any driver through the
 * secondary constructor.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.domain.utility.getDBPath

/**
 * Runs the migrations of [runner] on an in-memory driver that has the database of [dbDriver]
 * attached as `foundationDB`.
 */
class MigrationManager(
    private val driverProvider: MigrationManagerDBDriverProvider,
    private val dbDriver: SqlDriver,
    private val appDataMigrationsEnabled: Boolean,
    private val appBuildFlags: AppBuildFlags,
    private val runner: MigrationRunner<*, *, *>,
) {

    class Configuration(
        val driverProvider: MigrationManagerDBDriverProvider,
        val appDataMigrationsEnabled: Boolean,
        val appBuildFlags: AppBuildFlags,
        val runner: MigrationRunner<*, *, *>,
    )

    constructor(
        dbDriver: SqlDriver,
        config: Configuration
    ) : this(
        driverProvider = config.driverProvider,
        dbDriver = dbDriver,
        appDataMigrationsEnabled = config.appDataMigrationsEnabled,
        appBuildFlags = config.appBuildFlags,
        runner = config.runner
    )

    fun executeMigrations() {
        val dbPath = dbDriver.getDBPath()
        /**
         * use closes the in-memory driver, and with it the attachment, whether the runner returns
         * or throws.
         */
        driverProvider.createInMemoryMigrationDriver().use { memDriver ->
            memDriver.execStatement(
                "ATTACH DATABASE ? AS ?",
                dbPath,
                "foundationDB"
            )
            runner.executeMigrations(appDataMigrationsEnabled, appBuildFlags, memDriver)
        }
    }
}
