/*
 * Deletion for in-memory databases: removes nothing and always returns true.
 */
package com.ixlebex.pgfoundation.sqldelight

class InMemoryDBDeletion : AppDBDeletion {
    override fun deleteDatabase(config: DBConfig): Boolean {
        return true // nothing to do
    }
}
