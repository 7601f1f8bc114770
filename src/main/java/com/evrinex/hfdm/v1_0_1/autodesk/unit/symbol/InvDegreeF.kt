package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* One Over Degrees Fahrenheit
**/
object InvDegreeF : SymbolDefinition(
id = "autodesk.unit.symbol:invDegreeF-1.0.1",
unitId = "autodesk.unit.unit:inverseDegreesFahrenheit-1.0.1",
label = "1/°F",
localizedLabel = mapOf(
    "fr-fr" to "1/°F",
    "de-de" to "1/°F",
    "pl-pl" to "1/°F",
    "es-es" to "1/°F",
    "ru-ru" to "1/°F",
    "en-gb" to "1/°F",
    "ja-jp" to "1/°F",
    "zh-cn" to "1/°F",
    "cs-cz" to "1/°F",
    "zh-tw" to "1/°F",
    "ko-kr" to "1/°F",
    "pt-br" to "1/°F",
    "it-it" to "1/°F",
    "en-us" to "1/°F"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
