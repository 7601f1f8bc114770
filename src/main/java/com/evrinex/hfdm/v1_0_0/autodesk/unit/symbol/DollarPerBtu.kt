/*
 * Defines a singleton symbol for currency per British thermal unit, placed as a suffix with a
 * separating space and localized by language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All entries match the canonical "$/Btu" except Russian, which replaces the thermal-unit
 * abbreviation with its Cyrillic form.
 */
object DollarPerBtu: SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerBtu-1.0.0",
    unitTypeId = "autodesk.unit.unit:currencyPerBritishThermalUnit-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "$/Btu",
    symbols = mapOf(
        "fr-fr" to "$/Btu",
        "de-de" to "$/Btu",
        "pl-pl" to "$/Btu",
        "es-es" to "$/Btu",
        "ru-ru" to "$/БТЕ",
        "en-gb" to "$/Btu",
        "ja-jp" to "$/Btu",
        "zh-cn" to "$/Btu",
        "cs-cz" to "$/Btu",
        "zh-tw" to "$/Btu",
        "ko-kr" to "$/Btu",
        "pt-br" to "$/Btu",
        "it-it" to "$/Btu",
        "en-us" to "$/Btu",
    ),
)
