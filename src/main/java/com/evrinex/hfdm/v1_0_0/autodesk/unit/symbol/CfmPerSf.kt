/*
 * Defines the "CFM/SF" symbol for the cubicFeetPerMinuteSquareFoot unit id, shared with
 * CfmPerFtSup2; unlike that object, its pl-pl entry keeps the default text.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs from "CFM/SF"; the object uses Suffix placement and isSignificant true, like
 * every other symbol shown here except ChineseHongKongDollar.
 */
public object CfmPerSf : SymbolDefinition(
  id = "autodesk.unit.symbol:cfmPerSf-1.0.0",
  unit = "autodesk.unit.unit:cubicFeetPerMinuteSquareFoot-1.0.0",
  default = "CFM/SF",
  map = mapOf(
    "fr-fr" to "CFM/SF",
    "de-de" to "CFM/SF",
    "pl-pl" to "CFM/SF",
    "es-es" to "CFM/SF",
    "ru-ru" to "куб. фут в мин/кв. фут",
    "en-gb" to "CFM/SF",
    "ja-jp" to "CFM/SF",
    "zh-cn" to "CFM/SF",
    "cs-cz" to "CFM/SF",
    "zh-tw" to "CFM/SF",
    "ko-kr" to "CFM/SF",
    "pt-br" to "CFM/SF",
    "it-it" to "CFM/SF",
    "en-us" to "CFM/SF",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
