package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Nanograms per Pascal second square meter
 */
object NgPerPaSMSup2 : SymbolDefinition(
    
    id = "autodesk.unit.symbol:ngPerPaSMSup2-1.0.1",
    unitId = "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.1",
    defaultString = "ng/(Pa\u00b7s\u00b7m\u00b2)",
    localizedStrings = mapOf(
        
  "fr-fr" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "de-de" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "pl-pl" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "es-es" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "ru-ru" to "\u043d\u0433/(\u041f\u0430\u00b7\u0441\u00b7\u043c\u00b2)",
  "en-gb" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "ja-jp" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "zh-cn" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "cs-cz" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "zh-tw" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "ko-kr" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "pt-br" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "it-it" to "ng/(Pa\u00b7s\u00b7m\u00b2)",
  "en-us" to "ng/(Pa\u00b7s\u00b7m\u00b2)",

    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
    )
