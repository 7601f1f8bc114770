/*
 * Holds reference payloads in a hash map keyed by each payload's runtime class, so there is at
 * most one payload per concrete class. The overrides only delegate to HashMap. find adds a typed
 * lookup, and the vararg constructor fills the map from a list of payloads.
 */
package com.ixlebex.android.components.references

import java.util.HashMap
import kotlin.reflect.KClass

// Map of payloads keyed by their concrete class
class ReferencesPayload() : HashMap<KClass<*>, ReferencePayload>() {
    override fun containsKey(key: KClass<*>): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: ReferencePayload): Boolean {
        return super.containsValue(value)
    }

    override operator fun get(key: KClass<*>): ReferencePayload? {
        return super.get(key)
    }

    override fun getOrDefault(key: KClass<*>, defaultValue: ReferencePayload): ReferencePayload {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: KClass<*>): ReferencePayload? {
        return super.remove(key)
    }

    override fun remove(key: KClass<*>, value: ReferencePayload): Boolean {
        return super.remove(key, value)
    }

    /**
     * The cast to P is unchecked because P is erased at runtime. A payload of the wrong type is
     * therefore not rejected here and fails later at the caller's use site, while a missing key
     * gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <P: ReferencePayload> find(key: KClass<*>): P? =
        get(key) as? P

    /**
     * Each payload is stored under its own runtime class. If two payloads share a class, the later
     * one replaces the earlier, so passing A1, B, A2 leaves A2 and B.
     */
    constructor(vararg sections: ReferencePayload) : this() {
        sections.forEach { put(it::class, it) }
    }
}
