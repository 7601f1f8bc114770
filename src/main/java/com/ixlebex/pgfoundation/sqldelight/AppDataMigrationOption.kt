/*
 * Chooses whether app data migrations run. When they do, a function maps an optional project uid
 * to migration data or null.
 */
package com.ixlebex.pgfoundation.sqldelight

import com.ixlebex.pgfoundation.ProjectUid

sealed class AppDataMigrationOption {
    class RunAppDataMigrations(internal val prepareDBAndGetPathInfo: (ProjectUid?) -> AppDBMigrationData?) : AppDataMigrationOption()
    object SkipAppDataMigrations : AppDataMigrationOption()
    /**
     * True only for RunAppDataMigrations; the sealed hierarchy keeps this when exhaustive.
     */
    internal val appDataMigrationsEnabled: Boolean
        get() = when(this) {
            is RunAppDataMigrations -> true
            is SkipAppDataMigrations -> false
        }
}
