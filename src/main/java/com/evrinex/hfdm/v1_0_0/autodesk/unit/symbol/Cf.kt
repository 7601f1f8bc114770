/*
 * Defines one SymbolDefinition object that ties the "cf" symbol id to the cubicFeet unit id, with
 * a default text, locale texts, Suffix placement and isSignificant set.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All 14 locale entries repeat "CF" except ru-ru, whose text is a Cyrillic phrase rather than an
 * abbreviation.
 */
public object Cf : SymbolDefinition(
  id = "autodesk.unit.symbol:cf-1.0.0",
  unit = "autodesk.unit.unit:cubicFeet-1.0.0",
  default = "CF",
  map = mapOf(
    "fr-fr" to "CF",
    "de-de" to "CF",
    "pl-pl" to "CF",
    "es-es" to "CF",
    "ru-ru" to "Куб. фут",
    "en-gb" to "CF",
    "ja-jp" to "CF",
    "zh-cn" to "CF",
    "cs-cz" to "CF",
    "zh-tw" to "CF",
    "ko-kr" to "CF",
    "pt-br" to "CF",
    "it-it" to "CF",
    "en-us" to "CF",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
