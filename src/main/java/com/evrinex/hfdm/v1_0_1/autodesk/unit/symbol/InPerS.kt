package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inches Per Second
**/
object InPerS : SymbolDefinition(
id = "autodesk.unit.symbol:inPerS-1.0.1",
unitId = "autodesk.unit.unit:inchesPerSecond-1.0.1",
label = "in/s",
localizedLabel = mapOf(
    "fr-fr" to "in/s",
    "de-de" to "in/s",
    "pl-pl" to "in/s",
    "es-es" to "in/s",
    "ru-ru" to "дюйм/с",
    "en-gb" to "in/s",
    "ja-jp" to "in/s",
    "zh-cn" to "in/s",
    "cs-cz" to "in/s",
    "zh-tw" to "in/s",
    "ko-kr" to "in/s",
    "pt-br" to "in/s",
    "it-it" to "in/s",
    "en-us" to "in/s"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
