package com.ixlebex.android.io.network.utils

import io.opentracing.propagation.TextMap

/**
 * Collects the headers that a tracer injects, so they can be copied onto a request. Write-only for
 * the tracer: iterating it lists what was put, in insertion order; a key put twice keeps its last
 * value.
 */
class CarrierTextMap : TextMap {

    val currentMap = LinkedHashMap<String, String>()

    override fun put(key: String, value: String) {
        currentMap[key] = value
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<String, String>> =
        currentMap.entries.iterator()
}
