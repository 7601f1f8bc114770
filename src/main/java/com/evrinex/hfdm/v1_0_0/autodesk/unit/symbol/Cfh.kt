/*
 * Holds the symbol definition for the cubicFeetPerHour unit id as a Kotlin object, so the
 * arguments below are evaluated once, when the object is first accessed.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru departs from the default "CFH", writing the rate with "/ч"; the symbol has Suffix
 * placement and isSignificant set to true.
 */
public object Cfh : SymbolDefinition(
  id = "autodesk.unit.symbol:cfh-1.0.0",
  unit = "autodesk.unit.unit:cubicFeetPerHour-1.0.0",
  default = "CFH",
  map = mapOf(
    "fr-fr" to "CFH",
    "de-de" to "CFH",
    "pl-pl" to "CFH",
    "es-es" to "CFH",
    "ru-ru" to "куб. фут/ч",
    "en-gb" to "CFH",
    "ja-jp" to "CFH",
    "zh-cn" to "CFH",
    "cs-cz" to "CFH",
    "zh-tw" to "CFH",
    "ko-kr" to "CFH",
    "pt-br" to "CFH",
    "it-it" to "CFH",
    "en-us" to "CFH",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
