/*
 * Declares the short oz symbol for the ouncesMass unit, the same unit that OunceMass names with a
 * longer word.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru entry is a whole word, унции, rather than an abbreviation, while the other 13 locales
 * keep oz.
 */
object Oz : SymbolDefinition(
    id = "autodesk.unit.symbol:oz-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:ouncesMass-1.0.0",
    description = "oz",
    perLocaleSymbols = mapOf(
        "fr-fr" to "oz",
        "de-de" to "oz",
        "pl-pl" to "oz",
        "es-es" to "oz",
        "ru-ru" to "унции",
        "en-gb" to "oz",
        "ja-jp" to "oz",
        "zh-cn" to "oz",
        "cs-cz" to "oz",
        "zh-tw" to "oz",
        "ko-kr" to "oz",
        "pt-br" to "oz",
        "it-it" to "oz",
        "en-us" to "oz"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
