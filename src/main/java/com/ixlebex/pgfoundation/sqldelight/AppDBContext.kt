/*
 * Groups the migration option, creation and deletion strategies that a database context supplies.
 */
package com.ixlebex.pgfoundation.sqldelight

abstract class AppDBContext {
    internal abstract val appDataMigrationOption: AppDataMigrationOption
    internal abstract val dbCreation: AppDBCreation
    internal abstract val dbDeletion: AppDBDeletion
}
