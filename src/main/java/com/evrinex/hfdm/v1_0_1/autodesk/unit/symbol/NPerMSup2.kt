package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Newtons per square meter
 */
object NPerMSup2 : SymbolDefinition(
    
    id = "autodesk.unit.symbol:nPerMSup2-1.0.1",
    unitId = "autodesk.unit.unit:newtonsPerSquareMeter-1.0.1",
    defaultString = "N/m\u00b2",
    localizedStrings = mapOf(
        
  "fr-fr" to "N/m\u00b2",
  "de-de" to "N/m\u00b2",
  "pl-pl" to "N/m\u00b2",
  "es-es" to "N/m\u00b2",
  "ru-ru" to "\u041d/\u043c\u00b2",
  "en-gb" to "N/m\u00b2",
  "ja-jp" to "N/m\u00b2",
  "zh-cn" to "N/m\u00b2",
  "cs-cz" to "N/m\u00b2",
  "zh-tw" to "N/m\u00b2",
  "ko-kr" to "N/m\u00b2",
  "pt-br" to "N/m\u00b2",
  "it-it" to "N/m\u00b2",
  "en-us" to "N/m\u00b2",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
