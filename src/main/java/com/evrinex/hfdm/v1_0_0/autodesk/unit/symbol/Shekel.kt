/*
 * Declares one currency symbol that ties the generic currency unit id to the default "₪", with
 * fourteen locale texts and the flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * One of the few symbols with Prefix placement and spaceBetween false; ru-ru gives a word in place
 * of the sign.
 */
object Shekel: SymbolDefinition(
    id = "autodesk.unit.symbol:shekel-1.0.0",
    unitId = "autodesk.unit.unit:currency-1.0.0",
    default = "₪",
    abbreviations = mapOf(
        "fr-fr" to "₪",
        "de-de" to "₪",
        "pl-pl" to "₪",
        "es-es" to "₪",
        "ru-ru" to "шекель",
        "en-gb" to "₪",
        "ja-jp" to "₪",
        "zh-cn" to "₪",
        "cs-cz" to "₪",
        "zh-tw" to "₪",
        "ko-kr" to "₪",
        "pt-br" to "₪",
        "it-it" to "₪",
        "en-us" to "₪"
    ),
    placement = SymbolPlacement.Prefix,
    spaceBetween = false
)
