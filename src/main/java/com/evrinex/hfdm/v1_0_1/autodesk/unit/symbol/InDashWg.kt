package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inches Of Water 60 Degrees Fahrenheit
**/
object InDashWg : SymbolDefinition(
id = "autodesk.unit.symbol:inDashWg-1.0.1",
unitId = "autodesk.unit.unit:inchesOfWater60DegreesFahrenheit-1.0.1",
label = "in-wg",
localizedLabel = mapOf(
    "fr-fr" to "in-wg",
    "de-de" to "in-wg",
    "pl-pl" to "in-wg",
    "es-es" to "in-wg",
    "ru-ru" to "дюйм водяного столба",
    "en-gb" to "in-wg",
    "ja-jp" to "in-wg",
    "zh-cn" to "in-wg",
    "cs-cz" to "in-wg",
    "zh-tw" to "in-wg",
    "ko-kr" to "in-wg",
    "pt-br" to "in-wg",
    "it-it" to "in-wg",
    "en-us" to "in-wg"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
