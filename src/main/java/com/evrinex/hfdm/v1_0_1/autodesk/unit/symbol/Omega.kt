package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Ohm symbol
 */
object Omega : SymbolDefinition(
    
    id = "autodesk.unit.symbol:omega-1.0.1",
    unitId = "autodesk.unit.unit:ohms-1.0.1",
    defaultString = "\u03a9",
    localizedStrings = mapOf(
        
  "fr-fr" to "\u03a9",
  "de-de" to "\u03a9",
  "pl-pl" to "\u03a9",
  "es-es" to "\u03a9",
  "ru-ru" to "\u03a9",
  "en-gb" to "\u03a9",
  "ja-jp" to "\u03a9",
  "zh-cn" to "\u03a9",
  "cs-cz" to "\u03a9",
  "zh-tw" to "\u03a9",
  "ko-kr" to "\u03a9",
  "pt-br" to "\u03a9",
  "it-it" to "\u03a9",
  "en-us" to "\u03a9",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
