package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.db.SqlDriver

/**
 * After schema migrations run, the dev schema is created if enabled, and then any migration
 * manager executes.
 */
fun AppDBCreation.createSqlDriver(config: DBConfig): SqlDriver {
    return PGSqlDriver(
        delegate = this.createPlatformSqlDriver(config),
        afterMigrationsExecuted = { driver ->
            config.createDevSchemaIfEnabled(driver)
            config.createMigrationManager(driver)?.executeMigrations()
        }
    )
}
