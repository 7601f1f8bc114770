package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Ohm meter
 */
object OhmM : SymbolDefinition(
    
    id = "autodesk.unit.symbol:ohmM-1.0.1",
    unitId = "autodesk.unit.unit:ohmMeters-1.0.1",
    defaultString = "ohm\u00b7m",
    localizedStrings = mapOf(
        
  "fr-fr" to "ohm\u00b7m",
  "de-de" to "Ohm\u00b7m",
  "pl-pl" to "ohm\u00b7m",
  "es-es" to "ohmio\u00b7m",
  "ru-ru" to "\u041e\u043c\u00b7\u043c",
  "en-gb" to "ohm\u00b7m",
  "ja-jp" to "ohm\u00b7m",
  "zh-cn" to "ohm\u00b7m",
  "cs-cz" to "ohm\u00b7m",
  "zh-tw" to "ohm\u00b7m",
  "ko-kr" to "ohm\u00b7m",
  "pt-br" to "ohm\u00b7m",
  "it-it" to "ohm\u00b7m",
  "en-us" to "ohm\u00b7m",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
