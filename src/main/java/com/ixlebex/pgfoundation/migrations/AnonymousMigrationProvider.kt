/*
 * Resolves anonymous migration identifiers to migrations, but returns null for every identifier
 * and build flag, so none is produced.
 */
package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.AppBuildFlags

object AnonymousMigrationProvider :
    MigrationProvider<AnonymousMigrationIdentifier, AnonymousMigration> {

    override fun getMigrationFromIdentifier(
        appBuildFlags: AppBuildFlags, identifier: AnonymousMigrationIdentifier
    ): AnonymousMigration? {
        return null
    }

}
