/*
 * Declares the BTU/°F symbol for the britishThermalUnitsPerDegreeFahrenheit unit id, with a plural
 * form and suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The default writes BTU in upper case, unlike the Btu symbol object, and ru-ru alone swaps the
 * BTU part for a Cyrillic abbreviation while keeping /°F.
 */
object BtuPerDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerDegreeF-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnitsPerDegreeFahrenheit-1.0.0",
    symbol = "BTU/°F",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "BTU/°F",
        "de-de" to "BTU/°F",
        "pl-pl" to "BTU/°F",
        "es-es" to "BTU/°F",
        "ru-ru" to "БТЕ/°F",
        "en-gb" to "BTU/°F",
        "ja-jp" to "BTU/°F",
        "zh-cn" to "BTU/°F",
        "cs-cz" to "BTU/°F",
        "zh-tw" to "BTU/°F",
        "ko-kr" to "BTU/°F",
        "pt-br" to "BTU/°F",
        "it-it" to "BTU/°F",
        "en-us" to "BTU/°F",
    )
)
