/*
 * Wraps the platform driver in PGSqlDriver, whose onFirstUse hook creates the dev schema if
 * enabled, then runs any configured migrations.
 */
package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.db.SqlDriver

fun AppDBCreation.createSqlDriver(config: DBConfig): SqlDriver {
    return PGSqlDriver(
        wrappedSqlDriver = this.createPlatformSqlDriver(config),
        onFirstUse = { driver ->
            config.createDevSchemaIfEnabled(driver)
            config.createMigrationManager(driver)?.executeMigrations()
        }
    )
}
