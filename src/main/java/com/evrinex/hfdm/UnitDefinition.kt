package com.evrinex.hfdm

/**
 * Identity matters here: this is not a data class, so parentUnits keys compare by reference.
 */
open class UnitDefinition(
    val typeId: String,
    val name: String,
    val nameTranslations: Map<String, String> = mapOf(),
    val unitSystem: UnitSystem,
    val symbols: Set<SymbolDefinition> = setOf(),
    val parentFactors: Map<FactorDefinition, Int> = mapOf(),
    val parentUnits: Map<UnitDefinition, Int> = mapOf(),
    val factor: Double = 1.0,
    val offset: Double = 0.0
)
