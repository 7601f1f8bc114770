package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Square Inches
**/
object InSup2 : SymbolDefinition(
id = "autodesk.unit.symbol:inSup2-1.0.1",
unitId = "autodesk.unit.unit:squareInches-1.0.1",
label = "in²",
localizedLabel = mapOf(
    "fr-fr" to "in²",
    "de-de" to "in²",
    "pl-pl" to "in²",
    "es-es" to "in²",
    "ru-ru" to "дюйм²",
    "en-gb" to "in²",
    "ja-jp" to "in²",
    "zh-cn" to "in²",
    "cs-cz" to "in²",
    "zh-tw" to "in²",
    "ko-kr" to "in²",
    "pt-br" to "in²",
    "it-it" to "in²",
    "en-us" to "in²"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
