package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

/**
 * A migration that runs for a project, given its [ProjectMigrationRunner.ProjectInfo]
 */
abstract class ProjectMigration(
    override val identifier: ProjectMigrationIdentifier
) : Migration<ProjectMigrationIdentifier>() {
    abstract fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> Any,
        dbInfo: ProjectMigrationRunner.ProjectInfo
    )

    /**
     * Implementations with nothing to attach leave this empty, since foundationDB tables are
     * already reachable.
     */
    abstract fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> Any,
        dbInfo: ProjectMigrationRunner.ProjectInfo
    )
}
