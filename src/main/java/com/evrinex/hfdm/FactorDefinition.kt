package com.evrinex.hfdm

/**
 * parentFactors maps each parent factor to the exponent that evaluate raises it to.
 */
open class FactorDefinition(val typeId: String, val parentFactors: Map<FactorDefinition, Int> = emptyMap(), val factor: Double = 1.0) {
    /** A plain numeric factor, which the factor files pass as value. */
    constructor(typeId: String, value: Double) : this(typeId, factor = value)
}
