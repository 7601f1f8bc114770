/*
 * A migration that takes no project info. Subclasses supply hooks to attach databases and to
 * migrate, and both hooks receive the driver and a provider of client database info that can
 * return null.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

abstract class GlobalMigration(override val identifier: GlobalMigrationIdentifier) : Migration<GlobalMigrationIdentifier>() {
    abstract fun attachDatabases(dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?)

    abstract fun migrate(dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?)
}
