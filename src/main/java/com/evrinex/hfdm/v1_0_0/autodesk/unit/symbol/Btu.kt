/*
 * Declares the Btu symbol for the britishThermalUnits unit id, with a plural form and suffix
 * placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru overrides it, with a Cyrillic abbreviation, and the other thirteen locales repeat Btu
 * exactly.
 */
object Btu : SymbolDefinition(
    id = "autodesk.unit.symbol:btu-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnits-1.0.0",
    symbol = "Btu",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "Btu",
        "de-de" to "Btu",
        "pl-pl" to "Btu",
        "es-es" to "Btu",
        "ru-ru" to "БТЕ",
        "en-gb" to "Btu",
        "ja-jp" to "Btu",
        "zh-cn" to "Btu",
        "cs-cz" to "Btu",
        "zh-tw" to "Btu",
        "ko-kr" to "Btu",
        "pt-br" to "Btu",
        "it-it" to "Btu",
        "en-us" to "Btu",
    )
)
