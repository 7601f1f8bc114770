package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

/**
 * The executeMigrations extension drives this: for each pending migration it calls
 * attachDatabases, then runMigration.
 */
interface MigrationRunner<I : MigrationIdentifier, M : Migration<I>, AppMigrationData : Any> {

    /**
     * Lookups are done for the whole migrationsToRun list before the first migration runs.
     */
    val migrationProvider: MigrationProvider<I, M>

    /**
     * The identifiers of the migrations to run, in order
     */
    val migrationsToRun: Array<I>

    /**
     * An impl of [MigrationRunner] must provide an impl of the type of [AppMigrationData].
     */
    val clientDBInfo: AppMigrationData?

    /**
     * If a migration requires external, specialized data, add it to the impl of [AppMigrationData] supplied
     * when an impl of [MigrationRunner] is created.
     */
    fun runMigration(
        migration: M,
        migrationDriver: SqlDriver,
        clientDBInfoProvider: () -> AppMigrationData?
    )

    /**
     * Executed before [runMigration] is called. Adds all necessary databases to the
     * migration driver.
     */
    fun attachDatabases(
        migration: M,
        migrationDriver: SqlDriver,
        clientDBInfoProvider: () -> AppMigrationData?
    )
}
