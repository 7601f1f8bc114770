/*
 * Rewrites base64-encoded URNs in the Document, Sheet and ViewableManifest tables into their
 * decoded form. Each table is keyed by uid, and one canonicalizeUrns call is made per table.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

/**
 * Rewrites base64 encoded urns in the database into their decoded form.
 */
internal class CanonicalizeUrnsMigration : ProjectMigration(ProjectMigrationIdentifier.CANONICALIZE_URNS) {

    override fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {}

    override fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        // Each call names the table, then its key column, then every URN column to check and
        // rewrite in that table.
        dbDriver.canonicalizeUrns("Document", "uid", "lineageUrn", "latestBubbleUrn")
        dbDriver.canonicalizeUrns("Sheet", "uid", "thumbnailUrn", "pugUrn")
        dbDriver.canonicalizeUrns("ViewableManifest", "uid", "urn")
    }

}
