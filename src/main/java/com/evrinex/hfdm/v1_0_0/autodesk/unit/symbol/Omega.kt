/*
 * Provides a second symbol for the ohms unit, using the Ω sign, as a singleton SymbolDefinition
 * alongside Ohm.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All 14 locales, ru-ru included, map to the same Ω character, so this symbol reads identically in
 * every listed locale.
 */
object Omega : SymbolDefinition(
    id = "autodesk.unit.symbol:omega-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:ohms-1.0.0",
    description = "Ω",
    perLocaleSymbols = mapOf(
        "fr-fr" to "Ω",
        "de-de" to "Ω",
        "pl-pl" to "Ω",
        "es-es" to "Ω",
        "ru-ru" to "Ω",
        "en-gb" to "Ω",
        "ja-jp" to "Ω",
        "zh-cn" to "Ω",
        "cs-cz" to "Ω",
        "zh-tw" to "Ω",
        "ko-kr" to "Ω",
        "pt-br" to "Ω",
        "it-it" to "Ω",
        "en-us" to "Ω"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
