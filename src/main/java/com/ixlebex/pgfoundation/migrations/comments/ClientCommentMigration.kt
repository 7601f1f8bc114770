/*
 * Gives CLIENT_COMMENTS a migration object, so ProjectMigrationProvider returns non-null for it
 * and the runner can call both hooks.
 */
package com.ixlebex.pgfoundation.migrations.comments

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.migrations.ProjectMigration
import com.ixlebex.pgfoundation.migrations.ProjectMigrationIdentifier
import com.ixlebex.pgfoundation.migrations.ProjectMigrationRunner
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

/**
 * Client comments migration; attaches no databases and performs no changes.
 */
class ClientCommentMigration : ProjectMigration(
    id = ProjectMigrationIdentifier.CLIENT_COMMENTS
) {

    /**
     * Never invokes clientDBInfoProvider, so no database preparation behind it is triggered here.
     */
    override fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
    }

    /**
     * Reads no projectInfo, so every project type is treated alike.
     */
    override fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
    }
}
