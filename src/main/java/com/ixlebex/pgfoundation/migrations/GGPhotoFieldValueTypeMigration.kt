/*
 * Rewrites the fully qualified GGPhotoFieldValue.NotApplicable type name stored in
 * PushOperationState data to not_applicable. It does this through updateNamespace on the given
 * driver, and runs for every project with no project-type check.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData

/**
 * Renames the stored type `com.ixlebex.pgfoundation.sync.push.operations.photos.GGPhotoFieldValue.NotApplicable`
 * in PushOperationState to `not_applicable`.
 */
internal class GGPhotoFieldValueTypeMigration : ProjectMigration(ProjectMigrationIdentifier.GGPHOTO_FIELD_VALUE_TYPE_MIGRATION) {
    override fun migrate(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {
        dbDriver.updateNamespace()
    }

    /**
     * No databases are attached here. The update reaches PushOperationState through the
     * foundationDB schema.
     */
    override fun attachDatabases(
        dbDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?,
        projectInfo: ProjectMigrationRunner.ProjectInfo
    ) {}
}
