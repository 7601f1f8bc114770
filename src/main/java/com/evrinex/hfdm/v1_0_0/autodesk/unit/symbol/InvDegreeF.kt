/*
 * Supplies a singleton symbol definition for the inverseDegreesFahrenheit unit id, giving a
 * default text, locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale text, ru-ru included, equals defaultValue while customRegionalSymbols stays true,
 * the same pairing as InvDegreeC.
 */
object InvDegreeF : SymbolDefinition(
    id = "autodesk.unit.symbol:invDegreeF-1.0.0",
    quantityId = "autodesk.unit.unit:inverseDegreesFahrenheit-1.0.0",
    defaultValue = "1/\u00B0F",
    displayName = mapOf(
        "fr-fr" to "1/\u00B0F", "de-de" to "1/\u00B0F", "pl-pl" to "1/\u00B0F",
        "es-es" to "1/\u00B0F", "ru-ru" to "1/\u00B0F", "en-gb" to "1/\u00B0F",
        "ja-jp" to "1/\u00B0F", "zh-cn" to "1/\u00B0F", "cs-cz" to "1/\u00B0F",
        "zh-tw" to "1/\u00B0F", "ko-kr" to "1/\u00B0F", "pt-br" to "1/\u00B0F",
        "it-it" to "1/\u00B0F", "en-us" to "1/\u00B0F",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
