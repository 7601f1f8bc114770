/*
 * Defines the dollar sign as a second symbol on the currency unit id, so that unit id alone does
 * not single out one symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Prefix placement with hasSpacing false matches the pound entry. ru-ru is the only locale given
 * an abbreviated phrase rather than the sign.
 */
object UsDollar : SymbolDefinition(
    id = "autodesk.unit.symbol:usDollar-1.0.0",
    unit = "autodesk.unit.unit:currency-1.0.0",
    symbol = "$",
    localizations = mapOf(
        "fr-fr" to "$",
        "de-de" to "$",
        "pl-pl" to "$",
        "es-es" to "$",
        "ru-ru" to "долл. США",
        "en-gb" to "$",
        "ja-jp" to "$",
        "zh-cn" to "$",
        "cs-cz" to "$",
        "zh-tw" to "$",
        "ko-kr" to "$",
        "pt-br" to "$",
        "it-it" to "$",
        "en-us" to "$",
    ),
    placement = SymbolPlacement.Prefix,
    hasSpacing = false
)
