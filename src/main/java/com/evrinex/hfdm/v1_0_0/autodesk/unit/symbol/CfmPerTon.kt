/*
 * Defines the "CFM/ton" symbol for the cubicFeetPerMinuteTonOfRefrigeration unit id as one
 * SymbolDefinition object with per-locale texts, Suffix placement and isSignificant true.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * pl-pl writes "ft³/(min·t)" and ru-ru a Cyrillic form ending in "/т"; the remaining twelve
 * locales use the default "CFM/ton" unchanged.
 */
public object CfmPerTon : SymbolDefinition(
  id = "autodesk.unit.symbol:cfmPerTon-1.0.0",
  unit = "autodesk.unit.unit:cubicFeetPerMinuteTonOfRefrigeration-1.0.0",
  default = "CFM/ton",
  map = mapOf(
    "fr-fr" to "CFM/ton",
    "de-de" to "CFM/ton",
    "pl-pl" to "ft³/(min·t)",
    "es-es" to "CFM/ton",
    "ru-ru" to "куб. фут в мин/т",
    "en-gb" to "CFM/ton",
    "ja-jp" to "CFM/ton",
    "zh-cn" to "CFM/ton",
    "cs-cz" to "CFM/ton",
    "zh-tw" to "CFM/ton",
    "ko-kr" to "CFM/ton",
    "pt-br" to "CFM/ton",
    "it-it" to "CFM/ton",
    "en-us" to "CFM/ton",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
