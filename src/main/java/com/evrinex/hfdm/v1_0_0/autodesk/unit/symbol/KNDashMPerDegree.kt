/*
 * Defines the kilonewton-meters-per-degree suffix symbol as a singleton SymbolDefinition holding
 * its ids and its default and per-locale display strings.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The trailing degree sign stays in every locale; ru-ru changes only the letters to Cyrillic, and
 * the other thirteen entries equal value.
 */
object KNDashMPerDegree : SymbolDefinition(
    id = "autodesk.unit.symbol:kNDashMPerDegree-1.0.0",
    unitId = "autodesk.unit.unit:kilonewtonMetersPerDegree-1.0.0",
    value = "kN-m/°",
    localizedValues = mapOf(
        "fr-fr" to "kN-m/°",
        "de-de" to "kN-m/°",
        "pl-pl" to "kN-m/°",
        "es-es" to "kN-m/°",
        "ru-ru" to "кН-м/°",
        "en-gb" to "kN-m/°",
        "ja-jp" to "kN-m/°",
        "zh-cn" to "kN-m/°",
        "cs-cz" to "kN-m/°",
        "zh-tw" to "kN-m/°",
        "ko-kr" to "kN-m/°",
        "pt-br" to "kN-m/°",
        "it-it" to "kN-m/°",
        "en-us" to "kN-m/°"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
