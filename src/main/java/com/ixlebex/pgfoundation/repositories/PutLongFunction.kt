/*
 * Exposes a key-value store's long write as a two-argument function of key and value.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

internal class PutLongFunction(private val receiver: KeyValueStore) : (String, Long) -> Unit {
    override fun invoke(key: String, value: Long) {
        receiver.putLong(key = key, value = value)
    }
}
