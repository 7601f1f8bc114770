package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Milliseconds
 */
object Ms : SymbolDefinition(
    
    id = "autodesk.unit.symbol:ms-1.0.1",
    unitId = "autodesk.unit.unit:milliseconds-1.0.1",
    defaultString = "ms",
    localizedStrings = mapOf(
        
  "fr-fr" to "ms",
  "de-de" to "ms",
  "pl-pl" to "ms",
  "es-es" to "ms",
  "ru-ru" to "\u043c\u0441",
  "en-gb" to "ms",
  "ja-jp" to "ms",
  "zh-cn" to "ms",
  "cs-cz" to "ms",
  "zh-tw" to "ms",
  "ko-kr" to "ms",
  "pt-br" to "ms",
  "it-it" to "ms",
  "en-us" to "ms",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
