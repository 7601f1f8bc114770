/*
 * Defines the "CFM/ft²" symbol for the cubicFeetPerMinuteSquareFoot unit id, which CfmPerSf also
 * uses, so that unit has two alternative symbol objects.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Two locales differ from the default: pl-pl writes the unit out as "ft³/(min·ft²)" and ru-ru uses
 * a Cyrillic form; the other twelve repeat "CFM/ft²" with a superscript two.
 */
public object CfmPerFtSup2 : SymbolDefinition(
  id = "autodesk.unit.symbol:cfmPerFtSup2-1.0.0",
  unit = "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.0",
  default = "CFM/ft²",
  map = mapOf(
    "fr-fr" to "CFM/ft²",
    "de-de" to "CFM/ft²",
    "pl-pl" to "ft³/(min·ft²)",
    "es-es" to "CFM/ft²",
    "ru-ru" to "куб. фут в мин/фт²",
    "en-gb" to "CFM/ft²",
    "ja-jp" to "CFM/ft²",
    "zh-cn" to "CFM/ft²",
    "cs-cz" to "CFM/ft²",
    "zh-tw" to "CFM/ft²",
    "ko-kr" to "CFM/ft²",
    "pt-br" to "CFM/ft²",
    "it-it" to "CFM/ft²",
    "en-us" to "CFM/ft²",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
