/*
 * Supplies a singleton symbol definition for the joulesPerKilogram unit id with a default text,
 * locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs from defaultValue, keeping the slash; all 14 keys are distinct, so mapOf
 * retains every entry.
 */
object JPerKg : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerKg-1.0.0",
    quantityId = "autodesk.unit.unit:joulesPerKilogram-1.0.0",
    defaultValue = "J/kg",
    displayName = mapOf(
        "fr-fr" to "J/kg", "de-de" to "J/kg", "pl-pl" to "J/kg",
        "es-es" to "J/kg", "ru-ru" to "\u0414\u0436/\u043A\u0433", "en-gb" to "J/kg",
        "ja-jp" to "J/kg", "zh-cn" to "J/kg", "cs-cz" to "J/kg",
        "zh-tw" to "J/kg", "ko-kr" to "J/kg", "pt-br" to "J/kg",
        "it-it" to "J/kg", "en-us" to "J/kg",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
