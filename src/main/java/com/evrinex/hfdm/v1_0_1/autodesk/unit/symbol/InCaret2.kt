package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Square Inches
**/
object InCaret2 : SymbolDefinition(
id = "autodesk.unit.symbol:inCaret2-1.0.1",
unitId = "autodesk.unit.unit:squareInches-1.0.1",
label = "in^2",
localizedLabel = mapOf(
    "fr-fr" to "po²",
    "de-de" to "in^2",
    "pl-pl" to "in^2",
    "es-es" to "in^2",
    "ru-ru" to "дюйм^2",
    "en-gb" to "in^2",
    "ja-jp" to "in^2",
    "zh-cn" to "in^2",
    "cs-cz" to "in^2",
    "zh-tw" to "in^2",
    "ko-kr" to "in^2",
    "pt-br" to "in^2",
    "it-it" to "in^2",
    "en-us" to "in^2"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
