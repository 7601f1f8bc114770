/*
 * Defines how platform and in-memory migration SQL drivers are built for a database configuration.
 */
package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.migrations.MigrationManagerDBDriverProvider

interface AppDBCreation: MigrationManagerDBDriverProvider {
    /**
     * Opens a driver for the database that the given config describes.
     */
    fun createPlatformSqlDriver(config: DBConfig): SqlDriver

    override fun createInMemoryMigrationDriver(): SqlDriver

    val appDataMigrationOption: AppDataMigrationOption
}
