package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Newtons per square millimeter
 */
object NPerMmSup2 : SymbolDefinition(
    
    id = "autodesk.unit.symbol:nPerMmSup2-1.0.1",
    unitId = "autodesk.unit.unit:newtonsPerSquareMillimeter-1.0.1",
    defaultString = "N/mm\u00b2",
    localizedStrings = mapOf(
        
  "fr-fr" to "N/mm\u00b2",
  "de-de" to "N/mm\u00b2",
  "pl-pl" to "N/mm\u00b2",
  "es-es" to "N/mm\u00b2",
  "ru-ru" to "\u041d/\u043c\u043c\u00b2",
  "en-gb" to "N/mm\u00b2",
  "ja-jp" to "N/mm\u00b2",
  "zh-cn" to "N/mm\u00b2",
  "cs-cz" to "N/mm\u00b2",
  "zh-tw" to "N/mm\u00b2",
  "ko-kr" to "N/mm\u00b2",
  "pt-br" to "N/mm\u00b2",
  "it-it" to "N/mm\u00b2",
  "en-us" to "N/mm\u00b2",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
