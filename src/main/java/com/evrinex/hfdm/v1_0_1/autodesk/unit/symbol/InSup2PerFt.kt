package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Square Inches Per Foot
**/
object InSup2PerFt : SymbolDefinition(
id = "autodesk.unit.symbol:inSup2PerFt-1.0.1",
unitId = "autodesk.unit.unit:squareInchesPerFoot-1.0.1",
label = "in²/ft",
localizedLabel = mapOf(
    "fr-fr" to "in²/ft",
    "de-de" to "in²/ft",
    "pl-pl" to "in²/ft",
    "es-es" to "in²/ft",
    "ru-ru" to "дюйм²/фт",
    "en-gb" to "in²/ft",
    "ja-jp" to "in²/ft",
    "zh-cn" to "in²/ft",
    "cs-cz" to "in²/ft",
    "zh-tw" to "in²/ft",
    "ko-kr" to "in²/ft",
    "pt-br" to "in²/ft",
    "it-it" to "in²/ft",
    "en-us" to "in²/ft"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
