/*
 * Declares one delete operation that takes no key and returns nothing.
 */
package com.ixlebex.pgfoundation.repositories

interface BulkDeletable {
    fun deleteAll()
}
