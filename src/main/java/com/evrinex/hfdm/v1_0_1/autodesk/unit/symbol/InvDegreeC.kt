package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* One Over Degrees Celsius
**/
object InvDegreeC : SymbolDefinition(
id = "autodesk.unit.symbol:invDegreeC-1.0.1",
unitId = "autodesk.unit.unit:inverseDegreesCelsius-1.0.1",
label = "1/°C",
localizedLabel = mapOf(
    "fr-fr" to "1/°C",
    "de-de" to "1/°C",
    "pl-pl" to "1/°C",
    "es-es" to "1/°C",
    "ru-ru" to "1/°C",
    "en-gb" to "1/°C",
    "ja-jp" to "1/°C",
    "zh-cn" to "1/°C",
    "cs-cz" to "1/°C",
    "zh-tw" to "1/°C",
    "ko-kr" to "1/°C",
    "pt-br" to "1/°C",
    "it-it" to "1/°C",
    "en-us" to "1/°C"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
