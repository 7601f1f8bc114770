/*
 * Constant symbol definition for the feet-per-minute unit type, with an uppercase abbreviation as
 * its symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru replaces the symbol, using a spelled-out phrase, and Fps follows the same pattern for
 * feet per second.
 */
public object Fpm : SymbolDefinition(
    id = "autodesk.unit.symbol:fpm-1.0.0",
    unitTypeId = "autodesk.unit.unit:feetPerMinute-1.0.0",
    symbol = "FPM",
    localizations = mapOf("fr-fr" to "FPM", "de-de" to "FPM", "pl-pl" to "FPM", "es-es" to "FPM", "ru-ru" to "фут в минуту", "en-gb" to "FPM", "ja-jp" to "FPM", "zh-cn" to "FPM", "cs-cz" to "FPM", "zh-tw" to "FPM", "ko-kr" to "FPM", "pt-br" to "FPM", "it-it" to "FPM", "en-us" to "FPM"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
