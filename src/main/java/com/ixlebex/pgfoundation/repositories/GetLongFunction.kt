/*
 * Exposes a key-value store's long lookup by key as a one-argument function.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

internal class GetLongFunction(private val receiver: KeyValueStore) : (String) -> Long {
    override fun invoke(key: String): Long {
        return receiver.getLong(key = key)
    }
}
