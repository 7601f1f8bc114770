package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inch Double Quote
**/
object InchDoubleQuote : SymbolDefinition(
id = "autodesk.unit.symbol:inchDoubleQuote-1.0.1",
unitId = "autodesk.unit.unit:inches-1.0.1",
label = "\"",
localizedLabel = mapOf(
    "fr-fr" to "\"",
    "de-de" to "\"",
    "pl-pl" to "\"",
    "es-es" to "\"",
    "ru-ru" to "\"",
    "en-gb" to "\"",
    "ja-jp" to "\"",
    "zh-cn" to "\"",
    "cs-cz" to "\"",
    "zh-tw" to "\"",
    "ko-kr" to "\"",
    "pt-br" to "\"",
    "it-it" to "\"",
    "en-us" to "\""
),
placement = SymbolPlacement.Suffix,
privateSymbol = false
)
