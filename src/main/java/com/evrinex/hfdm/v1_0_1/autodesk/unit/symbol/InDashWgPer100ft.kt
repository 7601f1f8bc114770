package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inches Of Water 60 Degrees Fahrenheit Per 100 Feet
**/
object InDashWgPer100ft : SymbolDefinition(
id = "autodesk.unit.symbol:inDashWgPer100ft-1.0.1",
unitId = "autodesk.unit.unit:inchesOfWater60DegreesFahrenheitPer100Feet-1.0.1",
label = "in-wg/100ft",
localizedLabel = mapOf(
    "fr-fr" to "in-wg/100 ft",
    "de-de" to "in-wg/100ft",
    "pl-pl" to "in-wg/100ft",
    "es-es" to "in-wg/100ft",
    "ru-ru" to "дюйм водяного столба/100 фт",
    "en-gb" to "in-wg/100ft",
    "ja-jp" to "in-wg/100ft",
    "zh-cn" to "in-wg/100ft",
    "cs-cz" to "in-wg/100ft",
    "zh-tw" to "in-wg/100ft",
    "ko-kr" to "in-wg/100ft",
    "pt-br" to "in-wg/100ft",
    "it-it" to "in-wg/100ft",
    "en-us" to "in-wg/100ft"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
