/*
 * Exposes a key-value store's boolean lookup as a two-argument function, passing the caller's
 * default value straight to the store.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

internal class GetBooleanFunction(private val receiver: KeyValueStore) : (String, Boolean) -> Boolean {
    override fun invoke(key: String, defaultValue: Boolean): Boolean {
        return receiver.getBoolean(key = key, defaultValue = defaultValue)
    }
}
