package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Newtons per meter
 */
object NPerM : SymbolDefinition(
    
    id = "autodesk.unit.symbol:nPerM-1.0.1",
    unitId = "autodesk.unit.unit:newtonsPerMeter-1.0.1",
    defaultString = "N/m",
    localizedStrings = mapOf(
        
  "fr-fr" to "N/m",
  "de-de" to "N/m",
  "pl-pl" to "N/m",
  "es-es" to "N/m",
  "ru-ru" to "\u041d/\u043c",
  "en-gb" to "N/m",
  "ja-jp" to "N/m",
  "zh-cn" to "N/m",
  "cs-cz" to "N/m",
  "zh-tw" to "N/m",
  "ko-kr" to "N/m",
  "pt-br" to "N/m",
  "it-it" to "N/m",
  "en-us" to "N/m",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
