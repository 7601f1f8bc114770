/*
 * Removes everything belonging to one scope value; T is contravariant.
 */
package com.ixlebex.pgfoundation.repositories

interface ScopedDeletable<in T> {
    fun deleteBy(scope: T)
}
