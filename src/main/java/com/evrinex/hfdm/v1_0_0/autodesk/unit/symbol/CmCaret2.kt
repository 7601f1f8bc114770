/*
 * Defines the square-centimetre symbol for the squareCentimeters unit id, written with an ASCII
 * caret as "cm^2" rather than the superscript form used by CdPerMSup2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale carries "cm^2" apart from ru-ru, which keeps the caret but swaps in "см"; placement
 * is Suffix and isSignificant is true.
 */
public object CmCaret2 : SymbolDefinition(
  id = "autodesk.unit.symbol:cmCaret2-1.0.0",
  unit = "autodesk.unit.unit:squareCentimeters-1.0.0",
  default = "cm^2",
  map = mapOf(
    "fr-fr" to "cm^2",
    "de-de" to "cm^2",
    "pl-pl" to "cm^2",
    "es-es" to "cm^2",
    "ru-ru" to "см^2",
    "en-gb" to "cm^2",
    "ja-jp" to "cm^2",
    "zh-cn" to "cm^2",
    "cs-cz" to "cm^2",
    "zh-tw" to "cm^2",
    "ko-kr" to "cm^2",
    "pt-br" to "cm^2",
    "it-it" to "cm^2",
    "en-us" to "cm^2",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
