/*
 * Declares the Btu/h symbol for the britishThermalUnitsPerHour unit id, with a plural form and
 * suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, writing both the Btu and the hour part in Cyrillic, and the other thirteen
 * locales repeat Btu/h.
 */
object BtuPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:btuPerH-1.0.0",
    unit = "autodesk.unit.unit:britishThermalUnitsPerHour-1.0.0",
    symbol = "Btu/h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "Btu/h",
        "de-de" to "Btu/h",
        "pl-pl" to "Btu/h",
        "es-es" to "Btu/h",
        "ru-ru" to "БТЕ/ч",
        "en-gb" to "Btu/h",
        "ja-jp" to "Btu/h",
        "zh-cn" to "Btu/h",
        "cs-cz" to "Btu/h",
        "zh-tw" to "Btu/h",
        "ko-kr" to "Btu/h",
        "pt-br" to "Btu/h",
        "it-it" to "Btu/h",
        "en-us" to "Btu/h",
    )
)
