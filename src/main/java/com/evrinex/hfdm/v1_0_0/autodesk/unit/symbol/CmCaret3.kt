/*
 * Defines the "cm^3" symbol for the cubicCentimeters unit id, following the same caret notation
 * and field layout as CmCaret2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru entry is "см^3"; the other thirteen locales repeat the default as separate literals,
 * so changing the default text alone leaves those map entries unchanged.
 */
public object CmCaret3 : SymbolDefinition(
  id = "autodesk.unit.symbol:cmCaret3-1.0.0",
  unit = "autodesk.unit.unit:cubicCentimeters-1.0.0",
  default = "cm^3",
  map = mapOf(
    "fr-fr" to "cm^3",
    "de-de" to "cm^3",
    "pl-pl" to "cm^3",
    "es-es" to "cm^3",
    "ru-ru" to "см^3",
    "en-gb" to "cm^3",
    "ja-jp" to "cm^3",
    "zh-cn" to "cm^3",
    "cs-cz" to "cm^3",
    "zh-tw" to "cm^3",
    "ko-kr" to "cm^3",
    "pt-br" to "cm^3",
    "it-it" to "cm^3",
    "en-us" to "cm^3",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
