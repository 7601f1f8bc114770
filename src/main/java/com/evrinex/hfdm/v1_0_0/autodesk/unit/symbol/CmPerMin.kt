/*
 * Defines the "cm/min" symbol for the centimetersPerMinute unit id as one SymbolDefinition object
 * with fixed locale texts.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, writing "см/мин"; each locale text is a literal, so a change to default must
 * be repeated across the 14 map entries to stay consistent.
 */
public object CmPerMin : SymbolDefinition(
  id = "autodesk.unit.symbol:cmPerMin-1.0.0",
  unit = "autodesk.unit.unit:centimetersPerMinute-1.0.0",
  default = "cm/min",
  map = mapOf(
    "fr-fr" to "cm/min",
    "de-de" to "cm/min",
    "pl-pl" to "cm/min",
    "es-es" to "cm/min",
    "ru-ru" to "см/мин",
    "en-gb" to "cm/min",
    "ja-jp" to "cm/min",
    "zh-cn" to "cm/min",
    "cs-cz" to "cm/min",
    "zh-tw" to "cm/min",
    "ko-kr" to "cm/min",
    "pt-br" to "cm/min",
    "it-it" to "cm/min",
    "en-us" to "cm/min",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
