/*
 * Constant symbol definition for the footcandles unit type, with suffix placement and the space
 * flag on.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Of the fourteen locale keys, the ru-ru entry is the only localization that differs from the base
 * symbol.
 */
public object Fc : SymbolDefinition(
    id = "autodesk.unit.symbol:fc-1.0.0",
    unitTypeId = "autodesk.unit.unit:footcandles-1.0.0",
    symbol = "fc",
    localizations = mapOf("fr-fr" to "fc", "de-de" to "fc", "pl-pl" to "fc", "es-es" to "fc", "ru-ru" to "фут-кд", "en-gb" to "fc", "ja-jp" to "fc", "zh-cn" to "fc", "cs-cz" to "fc", "zh-tw" to "fc", "ko-kr" to "fc", "pt-br" to "fc", "it-it" to "fc", "en-us" to "fc"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
