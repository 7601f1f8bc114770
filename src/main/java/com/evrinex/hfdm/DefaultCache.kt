/*
 * Process-wide store of built conversions keyed by the ordered (from, to) pair, so A to B and B to
 * A are separate entries. Entries are never removed and last as long as the object.
 */
package com.evrinex.hfdm

object DefaultCache :ConvertUnitCache {
    private val cache = mutableMapOf<Pair<UnitDefinition, UnitDefinition>, UnitConversion>()

    override fun containsConversion(from: UnitDefinition, to: UnitDefinition): UnitConversion? {
        return cache.get(Pair(from, to))
    }

    override fun cacheConversion(from: UnitDefinition, to: UnitDefinition, conversion: UnitConversion) {
        cache[Pair(from, to)] = conversion
    }
}
