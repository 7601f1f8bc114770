/*
 * Constant symbol definition for the feet-per-second unit type, with suffix placement and the
 * space flag on.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All locales repeat the uppercase base symbol except ru-ru, which uses an abbreviated form with a
 * slash.
 */
public object Fps : SymbolDefinition(
    id = "autodesk.unit.symbol:fps-1.0.0",
    unitTypeId = "autodesk.unit.unit:feetPerSecond-1.0.0",
    symbol = "FPS",
    localizations = mapOf("fr-fr" to "FPS", "de-de" to "FPS", "pl-pl" to "FPS", "es-es" to "FPS", "ru-ru" to "фут/с", "en-gb" to "FPS", "ja-jp" to "FPS", "zh-cn" to "FPS", "cs-cz" to "FPS", "zh-tw" to "FPS", "ko-kr" to "FPS", "pt-br" to "FPS", "it-it" to "FPS", "en-us" to "FPS"),
    placement = SymbolPlacement.Suffix,
    includeSpaceBetweenSymbolAndNumber = true
)
