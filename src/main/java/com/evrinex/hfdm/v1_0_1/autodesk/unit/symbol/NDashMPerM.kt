package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Newton meters per meter
 */
object NDashMPerM : SymbolDefinition(
    
    id = "autodesk.unit.symbol:nDashMPerM-1.0.1",
    unitId = "autodesk.unit.unit:newtonMetersPerMeter-1.0.1",
    defaultString = "N-m/m",
    localizedStrings = mapOf(
        
  "fr-fr" to "N-m/m",
  "de-de" to "N-m/m",
  "pl-pl" to "N-m/m",
  "es-es" to "N-m/m",
  "ru-ru" to "\u041d-\u043c/\u043c",
  "en-gb" to "N-m/m",
  "ja-jp" to "N-m/m",
  "zh-cn" to "N-m/m",
  "cs-cz" to "N-m/m",
  "zh-tw" to "N-m/m",
  "ko-kr" to "N-m/m",
  "pt-br" to "N-m/m",
  "it-it" to "N-m/m",
  "en-us" to "N-m/m",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
