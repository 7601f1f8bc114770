/*
 * Exposes a key-value store's boolean write as a two-argument function of key and value.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

internal class PutBooleanFunction(private val receiver: KeyValueStore) : (String, Boolean) -> Unit {
    override fun invoke(key: String, value: Boolean) {
        receiver.putBoolean(key = key, value = value)
    }
}
