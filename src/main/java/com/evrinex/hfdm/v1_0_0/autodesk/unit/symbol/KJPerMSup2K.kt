/*
 * Defines the kilojoules-per-square-meter-kelvin suffix symbol as a singleton SymbolDefinition
 * that carries its ids, a default string, fourteen locale strings, suffix placement and the exact
 * flag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru converts kJ and m to Cyrillic but keeps K Latin; every other locale equals value.
 */
object KJPerMSup2K : SymbolDefinition(
    id = "autodesk.unit.symbol:kJPerMSup2K-1.0.0",
    unitId = "autodesk.unit.unit:kilojoulesPerSquareMeterKelvin-1.0.0",
    value = "kJ/(m²·K)",
    localizedValues = mapOf(
        "fr-fr" to "kJ/(m²·K)",
        "de-de" to "kJ/(m²·K)",
        "pl-pl" to "kJ/(m²·K)",
        "es-es" to "kJ/(m²·K)",
        "ru-ru" to "кДж/(м²·K)",
        "en-gb" to "kJ/(m²·K)",
        "ja-jp" to "kJ/(m²·K)",
        "zh-cn" to "kJ/(m²·K)",
        "cs-cz" to "kJ/(m²·K)",
        "zh-tw" to "kJ/(m²·K)",
        "ko-kr" to "kJ/(m²·K)",
        "pt-br" to "kJ/(m²·K)",
        "it-it" to "kJ/(m²·K)",
        "en-us" to "kJ/(m²·K)"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
