/*
 * Defines the "CFM/ft³" symbol for the cubicFeetPerMinuteCubicFoot unit id, the same unit id that
 * CfmPerCf carries, giving that unit a second symbol object.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * As in CfmPerFtSup2, pl-pl expands the symbol to "ft³/(min·ft³)" and ru-ru uses a Cyrillic form,
 * while the other twelve locales repeat the default text.
 */
public object CfmPerFtSup3 : SymbolDefinition(
  id = "autodesk.unit.symbol:cfmPerFtSup3-1.0.0",
  unit = "autodesk.unit.unit:cubicFeetPerMinuteCubicFoot-1.0.0",
  default = "CFM/ft³",
  map = mapOf(
    "fr-fr" to "CFM/ft³",
    "de-de" to "CFM/ft³",
    "pl-pl" to "ft³/(min·ft³)",
    "es-es" to "CFM/ft³",
    "ru-ru" to "куб. фут в мин/фт³",
    "en-gb" to "CFM/ft³",
    "ja-jp" to "CFM/ft³",
    "zh-cn" to "CFM/ft³",
    "cs-cz" to "CFM/ft³",
    "zh-tw" to "CFM/ft³",
    "ko-kr" to "CFM/ft³",
    "pt-br" to "CFM/ft³",
    "it-it" to "CFM/ft³",
    "en-us" to "CFM/ft³",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
