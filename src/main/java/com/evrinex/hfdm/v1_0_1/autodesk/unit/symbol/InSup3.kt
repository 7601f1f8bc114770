package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Cubic Inches
**/
object InSup3 : SymbolDefinition(
id = "autodesk.unit.symbol:inSup3-1.0.1",
unitId = "autodesk.unit.unit:cubicInches-1.0.1",
label = "in³",
localizedLabel = mapOf(
    "fr-fr" to "in³",
    "de-de" to "in³",
    "pl-pl" to "in³",
    "es-es" to "in³",
    "ru-ru" to "дюйм³",
    "en-gb" to "in³",
    "ja-jp" to "in³",
    "zh-cn" to "in³",
    "cs-cz" to "in³",
    "zh-tw" to "in³",
    "ko-kr" to "in³",
    "pt-br" to "in³",
    "it-it" to "in³",
    "en-us" to "in³"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
