/*
 * Defines the "cm" symbol for the centimeters unit id as one Kotlin object, so every reference to
 * Cm shares the same SymbolDefinition instance.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen locales keep the Latin "cm"; ru-ru uses the Cyrillic "см", and that form is reused in
 * the ru-ru texts of CmCaret2, CmCaret3 and CmPerMin.
 */
public object Cm : SymbolDefinition(
  id = "autodesk.unit.symbol:cm-1.0.0",
  unit = "autodesk.unit.unit:centimeters-1.0.0",
  default = "cm",
  map = mapOf(
    "fr-fr" to "cm",
    "de-de" to "cm",
    "pl-pl" to "cm",
    "es-es" to "cm",
    "ru-ru" to "см",
    "en-gb" to "cm",
    "ja-jp" to "cm",
    "zh-cn" to "cm",
    "cs-cz" to "cm",
    "zh-tw" to "cm",
    "ko-kr" to "cm",
    "pt-br" to "cm",
    "it-it" to "cm",
    "en-us" to "cm",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
