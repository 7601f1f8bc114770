/*
 * Supplies the symbol for the cubicFeetPerMinute unit id as a single SymbolDefinition object built
 * from fixed constructor arguments.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Thirteen of the 14 locale keys map to the same text as default; ru-ru alone has a Cyrillic
 * phrase, and that phrase reappears inside the ru-ru texts of the CfmPer objects.
 */
public object Cfm : SymbolDefinition(
  id = "autodesk.unit.symbol:cfm-1.0.0",
  unit = "autodesk.unit.unit:cubicFeetPerMinute-1.0.0",
  default = "CFM",
  map = mapOf(
    "fr-fr" to "CFM",
    "de-de" to "CFM",
    "pl-pl" to "CFM",
    "es-es" to "CFM",
    "ru-ru" to "куб. фут в мин",
    "en-gb" to "CFM",
    "ja-jp" to "CFM",
    "zh-cn" to "CFM",
    "cs-cz" to "CFM",
    "zh-tw" to "CFM",
    "ko-kr" to "CFM",
    "pt-br" to "CFM",
    "it-it" to "CFM",
    "en-us" to "CFM",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
