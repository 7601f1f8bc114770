/*
 * Defines a singleton symbol for the dekanewtonMetersPerMeter unit reference. Its text builds on
 * DaNDashM by adding a "/m" denominator.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The text joins with a hyphen before the slash, giving "daN-m/m". Thirteen locales repeat it
 * exactly, and ru-ru alone substitutes Cyrillic for all three unit letters.
 */
object DaNDashMPerM : SymbolDefinition(
    id = "autodesk.unit.symbol:daNDashMPerM-1.0.1",
    unitRef = "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.1",
    text = "daN-m/m",
    localizedText = mapOf(
        "fr-fr" to "daN-m/m",
        "de-de" to "daN-m/m",
        "pl-pl" to "daN-m/m",
        "es-es" to "daN-m/m",
        "ru-ru" to "даН-м/м",
        "en-gb" to "daN-m/m",
        "ja-jp" to "daN-m/m",
        "zh-cn" to "daN-m/m",
        "cs-cz" to "daN-m/m",
        "zh-tw" to "daN-m/m",
        "ko-kr" to "daN-m/m",
        "pt-br" to "daN-m/m",
        "it-it" to "daN-m/m",
        "en-us" to "daN-m/m"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
