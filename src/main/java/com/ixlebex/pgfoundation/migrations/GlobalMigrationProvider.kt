/*
 * Maps each global migration identifier to a new migration instance, or to null when nothing
 * should run.
 */
package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.migrations.featureflags.UserFeatureFlagsMigration

object GlobalMigrationProvider : MigrationProvider<GlobalMigrationIdentifier, GlobalMigration> {

    /**
     * The when is exhaustive, so a new identifier needs a branch here. appBuildFlags is not read.
     */
    override fun getMigrationFromIdentifier(
        appBuildFlags: AppBuildFlags,
        identifier: GlobalMigrationIdentifier
    ): GlobalMigration? = when (identifier) {
        GlobalMigrationIdentifier.USER_FEATURE_FLAGS -> UserFeatureFlagsMigration()
        // No migration runs for this identifier.
        GlobalMigrationIdentifier.FILE_PROTECTION -> null
    }
}
