/*
 * Defines a currency symbol whose unit id is the general currency unit rather than a measurement
 * unit like those of the neighbouring objects.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Placement is Prefix and isSignificant is false, the only object shown with either value; all
 * locales use "HK$" except ru-ru, which spells the currency out in words.
 */
public object ChineseHongKongDollar : SymbolDefinition(
  id = "autodesk.unit.symbol:chineseHongKongDollar-1.0.0",
  unit = "autodesk.unit.unit:currency-1.0.0",
  default = "HK$",
  map = mapOf(
    "fr-fr" to "HK$",
    "de-de" to "HK$",
    "pl-pl" to "HK$",
    "es-es" to "HK$",
    "ru-ru" to "Гонконгский доллар",
    "en-gb" to "HK$",
    "ja-jp" to "HK$",
    "zh-cn" to "HK$",
    "cs-cz" to "HK$",
    "zh-tw" to "HK$",
    "ko-kr" to "HK$",
    "pt-br" to "HK$",
    "it-it" to "HK$",
    "en-us" to "HK$",
  ),
  placement = SymbolPlacement.Prefix,
  isSignificant = false,
)
