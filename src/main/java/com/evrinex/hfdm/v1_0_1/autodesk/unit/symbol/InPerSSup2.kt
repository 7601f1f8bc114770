package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inches Per Second Squared
**/
object InPerSSup2 : SymbolDefinition(
id = "autodesk.unit.symbol:inPerSSup2-1.0.1",
unitId = "autodesk.unit.unit:inchesPerSecondSquared-1.0.1",
label = "in/s²",
localizedLabel = mapOf(
    "fr-fr" to "in/s²",
    "de-de" to "in/s²",
    "pl-pl" to "in/s²",
    "es-es" to "in/s²",
    "ru-ru" to "дюйм/с²",
    "en-gb" to "in/s²",
    "ja-jp" to "in/s²",
    "zh-cn" to "in/s²",
    "cs-cz" to "in/s²",
    "zh-tw" to "in/s²",
    "ko-kr" to "in/s²",
    "pt-br" to "in/s²",
    "it-it" to "in/s²",
    "en-us" to "in/s²"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
