/*
 * Defines a singleton symbol for currency per watt, placed as a suffix with a separating space and
 * localized by language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales reuse the canonical "$/W", and Russian substitutes the Cyrillic abbreviation
 * for the watt.
 */
object DollarPerW: SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerW-1.0.0",
    unitTypeId = "autodesk.unit.unit:currencyPerWatt-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "$/W",
    symbols = mapOf(
        "fr-fr" to "$/W",
        "de-de" to "$/W",
        "pl-pl" to "$/W",
        "es-es" to "$/W",
        "ru-ru" to "$/Вт",
        "en-gb" to "$/W",
        "ja-jp" to "$/W",
        "zh-cn" to "$/W",
        "cs-cz" to "$/W",
        "zh-tw" to "$/W",
        "ko-kr" to "$/W",
        "pt-br" to "$/W",
        "it-it" to "$/W",
        "en-us" to "$/W",
    ),
)
