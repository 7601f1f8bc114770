/*
 * Names the global migrations, and GlobalMigrationProvider resolves each name to an implementation
 * or to null.
 */
package com.ixlebex.pgfoundation.migrations

enum class GlobalMigrationIdentifier : MigrationIdentifier {
    USER_FEATURE_FLAGS,
    FILE_PROTECTION
}
