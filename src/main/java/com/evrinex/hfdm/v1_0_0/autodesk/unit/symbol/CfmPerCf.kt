/*
 * Defines the "CFM/CF" symbol for the cubicFeetPerMinuteCubicFoot unit id; CfmPerFtSup3 names the
 * same unit id, so two symbol objects point at one unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale except ru-ru keeps "CFM/CF"; the ru-ru text is built from the same words as the
 * ru-ru texts of Cfm and Cf, joined by a slash, though here in lower case.
 */
public object CfmPerCf : SymbolDefinition(
  id = "autodesk.unit.symbol:cfmPerCf-1.0.0",
  unit = "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.0",
  default = "CFM/CF",
  map = mapOf(
    "fr-fr" to "CFM/CF",
    "de-de" to "CFM/CF",
    "pl-pl" to "CFM/CF",
    "es-es" to "CFM/CF",
    "ru-ru" to "куб. фут в мин/куб. фут",
    "en-gb" to "CFM/CF",
    "ja-jp" to "CFM/CF",
    "zh-cn" to "CFM/CF",
    "cs-cz" to "CFM/CF",
    "zh-tw" to "CFM/CF",
    "ko-kr" to "CFM/CF",
    "pt-br" to "CFM/CF",
    "it-it" to "CFM/CF",
    "en-us" to "CFM/CF",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
