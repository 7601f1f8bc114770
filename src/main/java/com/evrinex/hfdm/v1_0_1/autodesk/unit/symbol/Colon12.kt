/*
 * Defines a singleton symbol for the ratioTo12 unit reference. It has the same shape as Colon10,
 * differing only in id, unitRef and text.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale repeats ":12" unchanged. The false isDefaultSymbol flag matches Colon10 and differs
 * from the other symbols in this package.
 */
object Colon12 : SymbolDefinition(
    id = "autodesk.unit.symbol:colon12-1.0.1",
    unitRef = "autodesk.unit.unit:ratioTo12-1.0.1",
    text = ":12",
    localizedText = mapOf(
        "fr-fr" to ":12",
        "de-de" to ":12",
        "pl-pl" to ":12",
        "es-es" to ":12",
        "ru-ru" to ":12",
        "en-gb" to ":12",
        "ja-jp" to ":12",
        "zh-cn" to ":12",
        "cs-cz" to ":12",
        "zh-tw" to ":12",
        "ko-kr" to ":12",
        "pt-br" to ":12",
        "it-it" to ":12",
        "en-us" to ":12"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = false
)
