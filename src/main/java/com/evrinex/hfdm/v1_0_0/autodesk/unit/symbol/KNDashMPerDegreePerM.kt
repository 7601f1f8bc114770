/*
 * Defines the kilonewton-meters-per-degree-per-meter suffix symbol as one singleton
 * SymbolDefinition whose strings extend the per-degree symbol's with a per-meter term.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru converts both meter letters to Cyrillic and keeps the degree sign; every other locale
 * matches value exactly.
 */
object KNDashMPerDegreePerM : SymbolDefinition(
    id = "autodesk.unit.symbol:kNDashMPerDegreePerM-1.0.0",
    unitId = "autodesk.unit.unit:kilonewtonMetersPerDegreePerMeter-1.0.0",
    value = "kN-m/°/m",
    localizedValues = mapOf(
        "fr-fr" to "kN-m/°/m",
        "de-de" to "kN-m/°/m",
        "pl-pl" to "kN-m/°/m",
        "es-es" to "kN-m/°/m",
        "ru-ru" to "кН-м/°/м",
        "en-gb" to "kN-m/°/m",
        "ja-jp" to "kN-m/°/m",
        "zh-cn" to "kN-m/°/m",
        "cs-cz" to "kN-m/°/m",
        "zh-tw" to "kN-m/°/m",
        "ko-kr" to "kN-m/°/m",
        "pt-br" to "kN-m/°/m",
        "it-it" to "kN-m/°/m",
        "en-us" to "kN-m/°/m"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
