/*
 * Defines a singleton symbol for the ratioTo10 unit reference. It keeps suffix placement but
 * passes false as the default flag.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries are identical to text, so no locale changes the displayed ":10".
 * Here isDefaultSymbol is false, unlike the cm and daN symbols.
 */
object Colon10 : SymbolDefinition(
    id = "autodesk.unit.symbol:colon10-1.0.1",
    unitRef = "autodesk.unit.unit:ratioTo10-1.0.1",
    text = ":10",
    localizedText = mapOf(
        "fr-fr" to ":10",
        "de-de" to ":10",
        "pl-pl" to ":10",
        "es-es" to ":10",
        "ru-ru" to ":10",
        "en-gb" to ":10",
        "ja-jp" to ":10",
        "zh-cn" to ":10",
        "cs-cz" to ":10",
        "zh-tw" to ":10",
        "ko-kr" to ":10",
        "pt-br" to ":10",
        "it-it" to ":10",
        "en-us" to ":10"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = false
)
