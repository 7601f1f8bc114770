package com.ixlebex.pgfoundation.repositories

/**
 * Inserts the item, or replaces the stored one with the same key. Contravariant in T, like
 * Deletable, so an upserter for a supertype accepts subtypes.
 */
interface Upsertable<in T> {
    fun upsert(item: T)
}
