package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Miles per hour
 */
object Mph : SymbolDefinition(
    
    id = "autodesk.unit.symbol:mph-1.0.1",
    unitId = "autodesk.unit.unit:milesPerHour-1.0.1",
    defaultString = "mph",
    localizedStrings = mapOf(
        
  "fr-fr" to "mph",
  "de-de" to "mph",
  "pl-pl" to "mph",
  "es-es" to "mph",
  "ru-ru" to "\u043c\u0438\u043b\u044c/\u0447",
  "en-gb" to "mph",
  "ja-jp" to "mph",
  "zh-cn" to "mph",
  "cs-cz" to "mph",
  "zh-tw" to "mph",
  "ko-kr" to "mph",
  "pt-br" to "mph",
  "it-it" to "mph",
  "en-us" to "mph",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
