/*
 * Writes default binary download preferences into the project database, choosing which rows to
 * write by project type. BUILD projects get FILES, PHOTOS and SHEETS, each with policy ALL;
 * IXLEBEX projects get those three plus SNAPSHOTS. No other database is attached.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

/**
 * Set default download options for Binary Data
 */
class RestoreDefaultsProjectDownloadOptionsMigration : ProjectMigration(
    id = ProjectMigrationIdentifier.RESTORE_DEFAULTS_BINARY_DOWNLOAD_OPTIONS
) {

    override fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
    }

    /**
     * Uses only dbDriver and projectInfo.projectType; clientDBInfoProvider is never invoked, so
     * this migration triggers no client database work.
     */
    override fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        // Project types other than BUILD and IXLEBEX fall through with no rows written.
        if(projectInfo.projectType == ProjectType.BUILD) {
            setOptionsForBuildProject(dbDriver)
        } else if (projectInfo.projectType == ProjectType.IXLEBEX) {
            setOptionsForIxlebexProject(dbDriver)
        }
    }

    private fun setOptionsForBuildProject(dbDriver: SqlDriver) {
        // With INSERT OR REPLACE, a row that collides with a unique or primary key replaces the
        // existing row instead of failing. lastPolicyCheckSync is set to null for every type
        // written.
        dbDriver.execStatement(
            """
            INSERT OR REPLACE INTO BinaryDownloadPreferenceOption (
                'type',
                'policy',
                'lastPolicyCheckSync'
            )
            VALUES 
            ('FILES', 'ALL', null),
            ('PHOTOS', 'ALL', null),
            ('SHEETS', 'ALL', null)
            """.trimIndent()
        )
    }

    /**
     * Same statement as the BUILD case, with an extra SNAPSHOTS row.
     */
    private fun setOptionsForIxlebexProject(dbDriver: SqlDriver) {
        dbDriver.execStatement(
            """
            INSERT OR REPLACE INTO BinaryDownloadPreferenceOption (
                'type',
                'policy',
                'lastPolicyCheckSync'
            )
            VALUES 
            ('FILES', 'ALL', null),
            ('PHOTOS', 'ALL', null),
            ('SHEETS', 'ALL', null),
            ('SNAPSHOTS', 'ALL', null)
            """.trimIndent()
        )
    }
}
