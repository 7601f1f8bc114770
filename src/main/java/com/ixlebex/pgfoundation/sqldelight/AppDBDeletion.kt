/*
 * Deletes a configured database and reports success as a Boolean.
 */
package com.ixlebex.pgfoundation.sqldelight

interface AppDBDeletion {
    fun deleteDatabase(config: DBConfig): Boolean
}
