package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Cubic Inches
**/
object InCaret3 : SymbolDefinition(
id = "autodesk.unit.symbol:inCaret3-1.0.1",
unitId = "autodesk.unit.unit:cubicInches-1.0.1",
label = "in^3",
localizedLabel = mapOf(
    "fr-fr" to "po³",
    "de-de" to "in^3",
    "pl-pl" to "in^3",
    "es-es" to "in^3",
    "ru-ru" to "дюйм^3",
    "en-gb" to "in^3",
    "ja-jp" to "in^3",
    "zh-cn" to "in^3",
    "cs-cz" to "in^3",
    "zh-tw" to "in^3",
    "ko-kr" to "in^3",
    "pt-br" to "in^3",
    "it-it" to "in^3",
    "en-us" to "in^3"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
