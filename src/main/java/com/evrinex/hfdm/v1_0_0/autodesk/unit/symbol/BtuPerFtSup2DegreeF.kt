/*
 * Declares the BTU/(ft²·°F) symbol for the britishThermalUnitsPerSquareFootDegreeFahrenheit unit
 * id, with a plural form and suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The denominator is parenthesised and joined with a middle dot, and ru-ru alone rewrites both BTU
 * and ft in Cyrillic while keeping the superscript, the dot and °F.
 */
object BtuPerFtSup2DegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerFtSup2DegreeF-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnitsPerSquareFootDegreeFahrenheit-1.0.0",
    symbol = "BTU/(ft²·°F)",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "BTU/(ft²·°F)",
        "de-de" to "BTU/(ft²·°F)",
        "pl-pl" to "BTU/(ft²·°F)",
        "es-es" to "BTU/(ft²·°F)",
        "ru-ru" to "БТЕ/(фут²·°F)",
        "en-gb" to "BTU/(ft²·°F)",
        "ja-jp" to "BTU/(ft²·°F)",
        "zh-cn" to "BTU/(ft²·°F)",
        "cs-cz" to "BTU/(ft²·°F)",
        "zh-tw" to "BTU/(ft²·°F)",
        "ko-kr" to "BTU/(ft²·°F)",
        "pt-br" to "BTU/(ft²·°F)",
        "it-it" to "BTU/(ft²·°F)",
        "en-us" to "BTU/(ft²·°F)",
    )
)
