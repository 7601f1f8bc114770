/*
 * Base for migrations keyed by an AnonymousMigrationIdentifier; each subclass supplies an attach
 * step and a migrate step, both given a driver and an info provider.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

abstract class AnonymousMigration(override val identifier: AnonymousMigrationIdentifier) :
    Migration<AnonymousMigrationIdentifier>() {

    abstract fun attachDatabases(
        dbDriver: SqlDriver, clientDBInfoProvider: () -> Any?
    )

    abstract fun migrate(
        dbDriver: SqlDriver, clientDBInfoProvider: () -> Any?
    )

}
