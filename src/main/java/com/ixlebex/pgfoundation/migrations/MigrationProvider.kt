package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.AppBuildFlags

/**
 * A null result skips that identifier; a non-null one must carry the same identifier.
 */
interface MigrationProvider<I : MigrationIdentifier, M : Migration<I>> {
    /**
     * Provides a [Migration] from its corresponding [MigrationIdentifier]
     */
    fun getMigrationFromIdentifier(
        appBuildFlags: AppBuildFlags,
        identifier: I,
    ): M?
}
