/*
 * Lookup and store hooks for conversions: convert reads first, where null means a miss, and stores
 * only newly built results.
 */
package com.evrinex.hfdm

interface ConvertUnitCache {
    fun cacheConversion(from: UnitDefinition, to: UnitDefinition, conversion: UnitConversion)

    fun containsConversion(from: UnitDefinition, to: UnitDefinition) : UnitConversion?
}
