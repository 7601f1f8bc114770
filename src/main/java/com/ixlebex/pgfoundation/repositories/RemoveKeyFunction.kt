/*
 * Exposes removal of one key from a key-value store as a one-argument function.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

internal class RemoveKeyFunction(private val receiver: KeyValueStore) : (String) -> Unit {
    override fun invoke(key: String) {
        receiver.remove(key = key)
    }
}
