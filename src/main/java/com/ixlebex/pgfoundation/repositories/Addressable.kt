/*
 * Contract for any type that exposes a read-only identifier of type K.
 */
package com.ixlebex.pgfoundation.repositories

interface Addressable<K> {
    val uid: K
}
