package com.ixlebex.pgfoundation.migrations.featureflags

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.migrations.GlobalMigration
import com.ixlebex.pgfoundation.migrations.GlobalMigrationIdentifier
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

/**
 * Copies the user's feature flags stored in the legacy flag preferences into the foundation BooleanFlag table.
 */
class UserFeatureFlagsMigration : GlobalMigration(GlobalMigrationIdentifier.USER_FEATURE_FLAGS) {
    override fun migrate(dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?) {
        // The cast throws ClassCastException unless the provider returns AppDBMigrationData.
        val migrationData = clientDBInfoProvider() as AppDBMigrationData
        val userFlags = migrationData.run {
            getFlagPreferences.userFlags
        }

        for (userFlag in userFlags) {
            // Non-string entries are skipped. INSERT OR IGNORE below keeps a rerun from failing on
            // rows already copied.
            if (userFlag !is String) continue
            dbDriver.execStatement(
                """
                    INSERT OR IGNORE INTO foundationDB.BooleanFlag
                    VALUES (?, ?)
                    """,
                userFlag,
                "IXLEBEX_Ixlebex"
            )
        }
    }

    override fun attachDatabases(dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?) {
        // no-op: the flags are read from preferences, no database needs attaching
    }
}
