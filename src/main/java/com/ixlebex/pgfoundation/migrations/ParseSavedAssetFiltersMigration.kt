/*
 * A project migration for ASSET_SAVED_FILTERS that rewrites saved filter sort values through
 * updateSavedFilters and attaches nothing, since it only uses foundationDB.
 */
package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import app.cash.sqldelight.db.SqlDriver

class ParseSavedAssetFiltersMigration :
    ProjectMigration(ProjectMigrationIdentifier.ASSET_SAVED_FILTERS) {
    override fun migrate(dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?, projectInfo: ProjectMigrationRunner.ProjectInfo) {
        updateSavedFilters(dbDriver)
    }

    override fun attachDatabases(dbDriver: SqlDriver, clientDBInfoProvider: () -> AppDBMigrationData?, projectInfo: ProjectMigrationRunner.ProjectInfo) {
    }
}
