/*
 * Declares one fixed symbol definition for the dekanewton-meters-per-meter unit identifier, which
 * combines the hyphenated form of DaNDashM with a slash divisor.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru text converts all three unit parts to Cyrillic while keeping the hyphen and slash, and
 * the other locales use "daN-m/m" unchanged, with suffix placement and the final flag true.
 */
object DaNDashMPerM : SymbolDefinition(
    "autodesk.unit.symbol:daNDashMPerM-1.0.0",
    "autodesk.unit.unit:dekanewtonMetersPerMeter-1.0.0",
    "daN-m/m",
    mapOf(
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
    SymbolPlacement.Suffix,
    true
)
