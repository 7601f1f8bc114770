/*
 * Declares deletion by key; Key is contravariant, so Deletable<Any> fits anywhere.
 */
package com.ixlebex.pgfoundation.repositories

interface Deletable<in Key> {
    fun delete(key: Key)
}
