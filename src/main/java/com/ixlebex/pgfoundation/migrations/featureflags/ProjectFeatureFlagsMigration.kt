package com.ixlebex.pgfoundation.migrations.featureflags

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.migrations.ProjectMigration
import com.ixlebex.pgfoundation.migrations.ProjectMigrationIdentifier
import com.ixlebex.pgfoundation.migrations.ProjectMigrationRunner
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

/**
 * Copies the project's feature flags stored in the legacy flag preferences into the foundation BooleanFlag table,
 * keyed by the project's uid string.
 */
class ProjectFeatureFlagsMigration : ProjectMigration(ProjectMigrationIdentifier.PROJECT_FEATURE_FLAGS) {
    override fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        // The cast throws ClassCastException unless the provider returns AppDBMigrationData, so
        // the runner must supply that type.
        val migrationData = clientDBInfoProvider() as AppDBMigrationData
        val projectFlags = migrationData.run {
            getFlagPreferences.getProjectFlags(projectInfo.projectUid.uidString)
        }

        for (projectFlag in projectFlags) {
            // Non-string entries are skipped silently, so odd preference values do not abort the
            // migration.
            if (projectFlag !is String) continue
            // INSERT OR IGNORE drops a row that would break a unique key instead of failing, so
            // reruns and repeated flag names are harmless.
            dbDriver.execStatement(
                """
                    INSERT OR IGNORE INTO foundationDB.BooleanFlag
                    VALUES (?, ?, ?)
                    """,
                projectFlag,
                "IXLEBEX_Ixlebex",
                "PROJECT"
            )
        }
    }

    override fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        // no-op: the flags are read from preferences, no database needs attaching
    }
}
