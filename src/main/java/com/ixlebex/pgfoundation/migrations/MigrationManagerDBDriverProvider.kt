package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

/**
 * A new driver is requested for every executeMigrations call.
 */
interface MigrationManagerDBDriverProvider {
    /**
     * Creates the in-memory driver the migrations run on; other databases are attached to it
     * with ATTACH/DETACH.
     */
    fun createInMemoryMigrationDriver(): SqlDriver
}
