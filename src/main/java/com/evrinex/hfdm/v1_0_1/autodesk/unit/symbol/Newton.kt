package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Newtons
 */
object Newton : SymbolDefinition(
    
    id = "autodesk.unit.symbol:newton-1.0.1",
    unitId = "autodesk.unit.unit:newtons-1.0.1",
    defaultString = "N",
    localizedStrings = mapOf(
        
  "fr-fr" to "N",
  "de-de" to "N",
  "pl-pl" to "N",
  "es-es" to "N",
  "ru-ru" to "\u041d",
  "en-gb" to "N",
  "ja-jp" to "N",
  "zh-cn" to "N",
  "cs-cz" to "N",
  "zh-tw" to "N",
  "ko-kr" to "N",
  "pt-br" to "N",
  "it-it" to "N",
  "en-us" to "N",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
