package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.migrations.MigrationManagerDBDriverProvider

interface AppDBCreation: MigrationManagerDBDriverProvider {
    /**
     * The driver is nullable, so callers must handle the case where none is created.
     */
    fun createPlatformSqlDriver(config: DBConfig): SqlDriver?

    override fun createInMemoryMigrationDriver(): SqlDriver?

    val appDataMigrationOption: AppDataMigrationOption
}
