package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inches To The Fourth Power
**/
object InSup4 : SymbolDefinition(
id = "autodesk.unit.symbol:inSup4-1.0.1",
unitId = "autodesk.unit.unit:inchesToTheFourthPower-1.0.1",
label = "in⁴",
localizedLabel = mapOf(
    "fr-fr" to "in⁴",
    "de-de" to "in⁴",
    "pl-pl" to "in⁴",
    "es-es" to "in⁴",
    "ru-ru" to "дюйм⁴",
    "en-gb" to "in⁴",
    "ja-jp" to "in⁴",
    "zh-cn" to "in⁴",
    "cs-cz" to "in⁴",
    "zh-tw" to "in⁴",
    "ko-kr" to "in⁴",
    "pt-br" to "in⁴",
    "it-it" to "in⁴",
    "en-us" to "in⁴"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
