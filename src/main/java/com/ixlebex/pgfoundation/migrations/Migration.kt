package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.utility.execStatement

/**
 * Holds the aliases it attached so the runner can detach them after the migration, whether it
 * succeeded or threw.
 */
abstract class Migration<Identifier : MigrationIdentifier> {

    /**
     * App data migrations are skipped when app data migrations are disabled,
     * and only they may read the AppMigrationData.
     */
    open val isAppDataMigration = true

    abstract val identifier: Identifier

    private val attachedAliases: MutableList<String> = mutableListOf()

    protected fun attachDatabase(dbDriver: SqlDriver, alias: String, dbFilePath: String) {
        dbDriver.execStatement("ATTACH DATABASE ? AS ?", dbFilePath, alias)
        attachedAliases.add(alias)
    }

    fun detachDatabases(dbDriver: SqlDriver) {
        // Detaches in the reverse of attach order.
        for (alias in attachedAliases.asReversed()) {
            dbDriver.execStatement("DETACH DATABASE ?", alias)
        }
    }
}
