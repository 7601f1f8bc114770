/*
 * Declares the suffix symbol for the nauticalMiles unit as a singleton SymbolDefinition, placed
 * after the number with autoMakesPlural switched on.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru value is written as a Unicode escape rather than a literal character like the others.
 * Rewriting it as a literal must keep the same code point.
 */
object NauticalMile : SymbolDefinition(
    id = "autodesk.unit.symbol:nauticalMile-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:nauticalMiles-1.0.0",
    description = "M",
    perLocaleSymbols = mapOf(
        "fr-fr" to "M",
        "de-de" to "M",
        "pl-pl" to "M",
        "es-es" to "M",
        "ru-ru" to "\u041c",
        "en-gb" to "M",
        "ja-jp" to "M",
        "zh-cn" to "M",
        "cs-cz" to "M",
        "zh-tw" to "M",
        "ko-kr" to "M",
        "pt-br" to "M",
        "it-it" to "M",
        "en-us" to "M"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
