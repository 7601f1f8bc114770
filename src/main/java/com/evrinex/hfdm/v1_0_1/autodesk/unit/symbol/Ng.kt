package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Nanograms
 */
object Ng : SymbolDefinition(
    
    id = "autodesk.unit.symbol:ng-1.0.1",
    unitId = "autodesk.unit.unit:nanograms-1.0.1",
    defaultString = "ng",
    localizedStrings = mapOf(
        
  "fr-fr" to "ng",
  "de-de" to "ng",
  "pl-pl" to "ng",
  "es-es" to "ng",
  "ru-ru" to "\u043d\u0433",
  "en-gb" to "ng",
  "ja-jp" to "ng",
  "zh-cn" to "ng",
  "cs-cz" to "ng",
  "zh-tw" to "ng",
  "ko-kr" to "ng",
  "pt-br" to "ng",
  "it-it" to "ng",
  "en-us" to "ng",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
