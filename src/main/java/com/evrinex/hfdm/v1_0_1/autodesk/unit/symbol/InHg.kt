package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inches Of Mercury 32 Degrees Fahrenheit
**/
object InHg : SymbolDefinition(
id = "autodesk.unit.symbol:inHg-1.0.1",
unitId = "autodesk.unit.unit:inchesOfMercury32DegreesFahrenheit-1.0.1",
label = "inHg",
localizedLabel = mapOf(
    "fr-fr" to "inHg",
    "de-de" to "inHg",
    "pl-pl" to "inHg",
    "es-es" to "inHg",
    "ru-ru" to "дюйм ртутного столба",
    "en-gb" to "inHg",
    "ja-jp" to "inHg",
    "zh-cn" to "inHg",
    "cs-cz" to "inHg",
    "zh-tw" to "inHg",
    "ko-kr" to "inHg",
    "pt-br" to "inHg",
    "it-it" to "inHg",
    "en-us" to "inHg"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
