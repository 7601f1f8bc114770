/*
 * Defines the symbol for the candelasPerSquareMeter unit id as one SymbolDefinition object,
 * pairing its own id with a unit id, a default text, per-locale texts, a placement and a flag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Of the 14 locale entries only ru-ru differs from the default "cd/m²", using Cyrillic letters;
 * placement is Suffix and isSignificant is true.
 */
public object CdPerMSup2 : SymbolDefinition(
  id = "autodesk.unit.symbol:cdPerMSup2-1.0.0",
  unit = "autodesk.unit.unit:candelasPerSquareMeter-1.0.0",
  default = "cd/m²",
  map = mapOf(
    "fr-fr" to "cd/m²",
    "de-de" to "cd/m²",
    "pl-pl" to "cd/m²",
    "es-es" to "cd/m²",
    "ru-ru" to "кд/м²",
    "en-gb" to "cd/m²",
    "ja-jp" to "cd/m²",
    "zh-cn" to "cd/m²",
    "cs-cz" to "cd/m²",
    "zh-tw" to "cd/m²",
    "ko-kr" to "cd/m²",
    "pt-br" to "cd/m²",
    "it-it" to "cd/m²",
    "en-us" to "cd/m²",
  ),
  placement = SymbolPlacement.Suffix,
  isSignificant = true,
)
