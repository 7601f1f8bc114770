/*
 * Copies one project's photo rows from a legacy client database into the foundation Photo table.
 * attachDatabases attaches the legacy file found at the provider's legacyPath under the alias
 * clientDB. migrate then reads from that alias with a single INSERT…SELECT, filtered by project
 * uid, which renames columns to the foundation names.
 */
package com.ixlebex.pgfoundation.migrations.photos

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.utility.doesTableExist
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.migrations.ProjectMigration
import com.ixlebex.pgfoundation.migrations.ProjectMigrationIdentifier
import com.ixlebex.pgfoundation.migrations.ProjectMigrationRunner
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

class ClientPhotoMigration : ProjectMigration(ProjectMigrationIdentifier.CLIENT_PHOTOS) {
    /**
     * Schema alias shared by both methods: attachDatabases attaches under it, and the SQL in
     * migrate names the legacy table through it.
     */
    private val _clientDB = "clientDB"

    override fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        // The provider must return data here, since a null result fails the cast and throws before
        // anything is attached.
        val db = clientDBInfoProvider() as AppDBMigrationData
        attachDatabase(dbDriver, _clientDB, db.legacyPath)
    }

    override fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        // When the attached file has no photos table, migrate copies nothing and returns normally.
        if (dbDriver.doesTableExist(_clientDB, "photos")) {
            // One statement moves every row of the project. deleted maps to isHidden, and nullif
            // stores an empty type as NULL while a value like 'jpeg' passes through unchanged.
            dbDriver.execStatement(
                """
                    INSERT INTO foundationDB.Photo (
                        uid,
                        title,
                        userEmail,
                        sheetUid,
                        annotationUid,
                        taskUid,
                        userCreatedAt,
                        createdAt,
                        takenOn,
                        isHidden,
                        urls,
                        latitude,
                        longitude,
                        type,
                        imageType
                    )
                    
                    SELECT
                        uid, 
                        title,
                        email, 
                        sheet_uid, 
                        ann_uid, 
                        issue_uid, 
                        user_created_at, 
                        created_at, 
                        taken_on, 
                        deleted, 
                        urls, 
                        latitude, 
                        longitude, 
                        nullif(type, ''), 
                        nullif(image_type, '')
                    FROM $_clientDB.photos
                    WHERE project_uid=?
                """.trimIndent(),
                projectInfo.projectUid
            )
        }
    }
}
