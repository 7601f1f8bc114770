/*
 * Defines a singleton symbol for currency per square foot, localized by language-region tag, with
 * Russian writing the foot in Cyrillic.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * This symbol uses Prefix placement with no separator space, unlike the suffix-placed,
 * space-separated ratios such as DollarPerW, so a change to either setting alters how it is laid
 * out next to the value.
 */
object DollarPerFtSup2: SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerFtSup2-1.0.0",
    unitTypeId = "autodesk.unit.unit:currencyPerSquareFoot-1.0.0",
    placement = SymbolPlacement.Prefix,
    separatorSpaceRequired = false,
    canonicalSymbol = "$/ft²",
    symbols = mapOf(
        "fr-fr" to "$/ft²",
        "de-de" to "$/ft²",
        "pl-pl" to "$/ft²",
        "es-es" to "$/ft²",
        "ru-ru" to "$/фт²",
        "en-gb" to "$/ft²",
        "ja-jp" to "$/ft²",
        "zh-cn" to "$/ft²",
        "cs-cz" to "$/ft²",
        "zh-tw" to "$/ft²",
        "ko-kr" to "$/ft²",
        "pt-br" to "$/ft²",
        "it-it" to "$/ft²",
        "en-us" to "$/ft²",
    ),
)
