package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Pascals
 */
object Pa : SymbolDefinition(
    
    id = "autodesk.unit.symbol:pa-1.0.1",
    unitId = "autodesk.unit.unit:pascals-1.0.1",
    defaultString = "Pa",
    localizedStrings = mapOf(
        
  "fr-fr" to "Pa",
  "de-de" to "Pa",
  "pl-pl" to "Pa",
  "es-es" to "Pa",
  "ru-ru" to "\u041f\u0430",
  "en-gb" to "Pa",
  "ja-jp" to "Pa",
  "zh-cn" to "Pa",
  "cs-cz" to "Pa",
  "zh-tw" to "Pa",
  "ko-kr" to "Pa",
  "pt-br" to "Pa",
  "it-it" to "Pa",
  "en-us" to "Pa",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
