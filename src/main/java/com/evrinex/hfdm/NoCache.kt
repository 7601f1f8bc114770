package com.evrinex.hfdm

/** A dummy cache implementation that doesn't keep anything and all queries will return null. */
object NoCache : ConvertUnitCache {
    /**
     * Null means no stored conversion for any pair.
     */
    override fun containsConversion(from: UnitDefinition, to:UnitDefinition) = null

    /**
     * Discards the conversion, so later lookups still return null.
     */
    override fun cacheConversion(from: UnitDefinition, to:UnitDefinition,
                                 conversion: UnitConversion) {}
}
