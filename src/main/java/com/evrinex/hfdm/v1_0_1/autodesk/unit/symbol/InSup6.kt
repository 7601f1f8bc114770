package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
* Inches To The Sixth Power
**/
object InSup6 : SymbolDefinition(
id = "autodesk.unit.symbol:inSup6-1.0.1",
unitId = "autodesk.unit.unit:inchesToTheSixthPower-1.0.1",
label = "in⁶",
localizedLabel = mapOf(
    "fr-fr" to "in⁶",
    "de-de" to "in⁶",
    "pl-pl" to "in⁶",
    "es-es" to "in⁶",
    "ru-ru" to "дюйм⁶",
    "en-gb" to "in⁶",
    "ja-jp" to "in⁶",
    "zh-cn" to "in⁶",
    "cs-cz" to "in⁶",
    "zh-tw" to "in⁶",
    "ko-kr" to "in⁶",
    "pt-br" to "in⁶",
    "it-it" to "in⁶",
    "en-us" to "in⁶"
),
placement = SymbolPlacement.Suffix,
privateSymbol = true
)
