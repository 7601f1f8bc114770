package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Millimeter to sixth power
 */
object MmSup6 : SymbolDefinition(
    
    id = "autodesk.unit.symbol:mmSup6-1.0.1",
    unitId = "autodesk.unit.unit:millimetersToTheSixthPower-1.0.1",
    defaultString = "mm\u2076",
    localizedStrings = mapOf(
        
  "fr-fr" to "mm\u2076",
  "de-de" to "mm\u2076",
  "pl-pl" to "mm\u2076",
  "es-es" to "mm\u2076",
  "ru-ru" to "\u043c\u043c\u2076",
  "en-gb" to "mm\u2076",
  "ja-jp" to "mm\u2076",
  "zh-cn" to "mm\u2076",
  "cs-cz" to "mm\u2076",
  "zh-tw" to "mm\u2076",
  "ko-kr" to "mm\u2076",
  "pt-br" to "mm\u2076",
  "it-it" to "mm\u2076",
  "en-us" to "mm\u2076",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
