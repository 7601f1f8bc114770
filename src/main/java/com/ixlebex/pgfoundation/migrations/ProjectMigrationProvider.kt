/*
 * Resolves each ProjectMigrationIdentifier either to the migration that implements it, building a
 * new instance on every call, or to null when the identifier has nothing to run.
 * ProjectMigrationRunner exposes this object as its migrationProvider. Each migration returned
 * here then receives the runner's driver, client database provider and project info through its
 * attachDatabases and migrate hooks.
 */
package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.migrations.comments.ClientCommentMigration
import com.ixlebex.pgfoundation.migrations.comments.ClientCommentSyncStateMigration
import com.ixlebex.pgfoundation.migrations.comments.ClientUnreadCommentsCountMigration
import com.ixlebex.pgfoundation.migrations.featureflags.ProjectFeatureFlagsMigration
import com.ixlebex.pgfoundation.migrations.photos.ClientPhotoMigration

object ProjectMigrationProvider : MigrationProvider<ProjectMigrationIdentifier, ProjectMigration> {

    override fun getMigrationFromIdentifier(
        appBuildFlags: AppBuildFlags,
        identifier: ProjectMigrationIdentifier,
    ): ProjectMigration? {
        // The when has no else branch, so it must cover every enum entry: adding an identifier
        // fails to compile until it is mapped here, either to a migration or to null.
        return when (identifier) {
            ProjectMigrationIdentifier.CLIENT_COMMENTS -> ClientCommentMigration()
            ProjectMigrationIdentifier.CLIENT_COMMENTS_STATE -> ClientCommentSyncStateMigration()
            ProjectMigrationIdentifier.CLIENT_UNREAD_COMMENTS -> ClientUnreadCommentsCountMigration()
            ProjectMigrationIdentifier.CLIENT_PHOTOS -> ClientPhotoMigration()
            ProjectMigrationIdentifier.PROJECT_FEATURE_FLAGS -> ProjectFeatureFlagsMigration()
            ProjectMigrationIdentifier.CANONICALIZE_URNS -> CanonicalizeUrnsMigration()
            // Identifiers mapped to null have no migration to run.
            ProjectMigrationIdentifier.BUILD_PHOTOS_MIGRATION -> null
            // Only BUILD_DOWNLOAD_OPTIONS_MIGRATION gets a migration here.
            // IXLEBEX_DOWNLOAD_OPTIONS_MIGRATION maps to null.
            ProjectMigrationIdentifier.BUILD_DOWNLOAD_OPTIONS_MIGRATION -> BuildProjectDownloadOptionsMigration()
            ProjectMigrationIdentifier.IXLEBEX_DOWNLOAD_OPTIONS_MIGRATION -> null
            ProjectMigrationIdentifier.RESTORE_DEFAULTS_BINARY_DOWNLOAD_OPTIONS -> RestoreDefaultsProjectDownloadOptionsMigration()
            // The storage-size backfill also resolves to null, while the neighbouring
            // user-created-date backfill gets a migration.
            ProjectMigrationIdentifier.BINARY_DATA_BACKFILL_STORAGE_SIZES -> null
            ProjectMigrationIdentifier.BINARY_DATA_BACKFILL_USER_CREATED_DATE -> BinaryDataUserCreatedDateBackfillMigration()
            ProjectMigrationIdentifier.ASSET_SAVED_FILTERS -> ParseSavedAssetFiltersMigration()
            ProjectMigrationIdentifier.GGPHOTO_FIELD_VALUE_TYPE_MIGRATION -> GGPhotoFieldValueTypeMigration()
        }
    }
}
