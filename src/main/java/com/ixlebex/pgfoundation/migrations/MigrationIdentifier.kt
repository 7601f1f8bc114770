package com.ixlebex.pgfoundation.migrations

/**
 * The name is what marks a migration as done, so renaming one makes it run again.
 */
interface MigrationIdentifier {
    /**
     * Stored in the Migration table once the migration has run
     */
    val name: String
}
