package com.ixlebex.pgfoundation.migrations

enum class GlobalMigrationIdentifier : MigrationIdentifier {
    USER_FEATURE_FLAGS,
    FILE_PROTECTION;

    /**
     * The constant's name is the migration's name, so renaming a constant changes it.
     */
    override fun getName() = name
}
