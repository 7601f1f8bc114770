/*
 * Defines the kilojoules-per-kelvin suffix symbol as one singleton SymbolDefinition with a default
 * display string and fourteen locale variants.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * In ru-ru only the kilojoule part becomes Cyrillic; the kelvin letter stays Latin, as it does in
 * the other kelvin-based symbols here.
 */
object KJPerK : SymbolDefinition(
    id = "autodesk.unit.symbol:kJPerK-1.0.0",
    unitId = "autodesk.unit.unit:kilojoulesPerKelvin-1.0.0",
    value = "kJ/K",
    localizedValues = mapOf(
        "fr-fr" to "kJ/K",
        "de-de" to "kJ/K",
        "pl-pl" to "kJ/K",
        "es-es" to "kJ/K",
        "ru-ru" to "кДж/K",
        "en-gb" to "kJ/K",
        "ja-jp" to "kJ/K",
        "zh-cn" to "kJ/K",
        "cs-cz" to "kJ/K",
        "zh-tw" to "kJ/K",
        "ko-kr" to "kJ/K",
        "pt-br" to "kJ/K",
        "it-it" to "kJ/K",
        "en-us" to "kJ/K"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
