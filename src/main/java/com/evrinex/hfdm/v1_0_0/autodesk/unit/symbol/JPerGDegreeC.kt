/*
 * Binds the joulesPerGramDegreeCelsius unit id to a singleton symbol definition with a default
 * text, locale texts and a suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object JPerGDegreeC : SymbolDefinition(
    id = "autodesk.unit.symbol:jPerGDegreeC-1.0.0",
    quantityId = "autodesk.unit.unit:joulesPerGramDegreeCelsius-1.0.0",
    defaultValue = "J/(g\u00B7\u00B0C)",
    displayName = mapOf(
        "fr-fr" to "J/(g\u00B7\u00B0C)", "de-de" to "J/(g\u00B7\u00B0C)", "pl-pl" to "J/(g\u00B7\u00B0C)",
        "es-es" to "J/(g\u00B7\u00B0C)", "ru-ru" to "\u0414\u0436/(\u0433\u00B7\u00B0C)", "en-gb" to "J/(g\u00B7\u00B0C)",
        "ja-jp" to "J/(g\u00B7\u00B0C)", "zh-cn" to "J/(g\u00B7\u00B0C)", "cs-cz" to "J/(g\u00B7\u00B0C)",
        "zh-tw" to "J/(g\u00B7\u00B0C)", "ko-kr" to "J/(g\u00B7\u00B0C)", "pt-br" to "J/(g\u00B7\u00B0C)",
        "it-it" to "J/(g\u00B7\u00B0C)", "en-us" to "J/(g\u00B7\u00B0C)",
    ),
    placement = SymbolPlacement.Suffix,
    customRegionalSymbols = true,
)
