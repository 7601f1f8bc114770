/*
 * Base for migrations keyed by a ProjectMigrationIdentifier fixed at construction; subclasses
 * supply migrate and attachDatabases, each given the driver, the AppDBMigrationData provider and
 * the ProjectInfo.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

/**
 * A migration that runs for a project, given its [ProjectMigrationRunner.ProjectInfo]
 */
abstract class ProjectMigration(
    id: ProjectMigrationIdentifier
) : Migration<ProjectMigrationIdentifier>() {
    override val identifier: ProjectMigrationIdentifier = id

    abstract fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    )

    abstract fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    )
}
