/*
 * Drives a runner's migration list: executeMigrations resolves each identifier through the
 * provider, drops those with no migration, and passes the rest in list order to
 * executeMigrationIfNeverExecuted on the foundationDB alias. That function skips disabled app data
 * migrations and ones already recorded in the alias's Migration table, then attaches databases,
 * runs the migration and records it in one transaction, and detaches afterwards.
 */
@file:JvmName("MigrationRunnerKt")

package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.utility.execQuery
import com.ixlebex.pgfoundation.domain.utility.execStatement

fun <I : MigrationIdentifier, M : Migration<I>, AppMigrationData : Any> MigrationRunner<I, M, AppMigrationData>.executeMigrations(
    runAppDataMigrations: Boolean,
    appBuildFlags: AppBuildFlags,
    migrationDriver: SqlDriver,
) {
    val migrationDriverTransacter = object : TransacterImpl(migrationDriver) { }
    // mapNotNull builds the whole list before forEach starts, so a provider returning a migration
    // with a different identifier fails the run with IllegalStateException before any migration
    // executes.
    migrationsToRun
        .mapNotNull { identifier ->
            migrationProvider.getMigrationFromIdentifier(appBuildFlags, identifier)
                ?.also { migration ->
                    check(migration.identifier == identifier) {
                        "Migration ($migration) should have identifier: $identifier found ${migration.identifier}"
                    }
                }
        }
        .forEach { executeMigrationIfNeverExecuted(
            migration = it,
            runAppDataMigrations = runAppDataMigrations,
            migrationDriver = migrationDriver,
            transacter = migrationDriverTransacter,
            clientDBInfoProvider = { clientDBInfo },
            dbAlias = "foundationDB",
        ) }
}

/**
 * Starts and ends the migration transaction
 * @return True if migration was executed, false if it was not executed or skipped
 */
fun <I : MigrationIdentifier, M : Migration<I>, AppMigrationData : Any> MigrationRunner<I, M, AppMigrationData>.executeMigrationIfNeverExecuted(
    migration: M,
    runAppDataMigrations: Boolean,
    migrationDriver: SqlDriver,
    transacter: Transacter,
    clientDBInfoProvider: () -> AppMigrationData?,
    dbAlias: String?,
): Boolean {
    if (migration.isAppDataMigration && !runAppDataMigrations) {
        return false
    }
    val dbAliasPrefix = dbAlias?.let { "$it." } ?: ""
    // True when the cursor has a first row, meaning the identifier is already recorded.
    val migrationAlreadyRun = transacter.transactionWithResult {
        migrationDriver.execQuery("SELECT identifier FROM ${dbAliasPrefix}Migration WHERE identifier=?", { it.next() }, migration.identifier.name).value
    }
    if (migrationAlreadyRun) {
        return false
    }

    // Checked on each call: a migration that is not an app data migration throws, and a null
    // clientDBInfo throws instead of reaching the migration.
    val checkedClientDBInfoProvider: () -> AppMigrationData = {
        if (!migration.isAppDataMigration) {
            throw UnsupportedOperationException("Only Migrations that set isAppDataMigration to true can access AppMigrationData")
        }
        clientDBInfoProvider()
            ?: error("Should have ended early; migration ran and requested AppMigrationData, but those migrations were disabled")
    }

    attachDatabases(migration, migrationDriver, checkedClientDBInfoProvider)
    try {
        // The migration and its record commit together, so a throwing migration leaves no record
        // and is tried again next run.
        transacter.transaction() {
            runMigration(migration, migrationDriver, checkedClientDBInfoProvider)
            migrationDriver.execStatement(/* sql = */ "INSERT INTO ${dbAliasPrefix}Migration (identifier) VALUES (?)", migration.identifier.name)
        }
    } finally {
        migration.detachDatabases(migrationDriver)
    }
    return true
}
