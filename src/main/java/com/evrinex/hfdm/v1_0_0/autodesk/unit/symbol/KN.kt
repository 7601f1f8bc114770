/*
 * Defines the kilonewton suffix symbol as a singleton SymbolDefinition that links its symbol id to
 * the kilonewtons unit id, with localized strings.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Locale keys are lowercase language-region tags, and only ru-ru departs from value.
 */
object KN : SymbolDefinition(
    id = "autodesk.unit.symbol:kN-1.0.0",
    unitId = "autodesk.unit.unit:kilonewtons-1.0.0",
    value = "kN",
    localizedValues = mapOf(
        "fr-fr" to "kN",
        "de-de" to "kN",
        "pl-pl" to "kN",
        "es-es" to "kN",
        "ru-ru" to "кН",
        "en-gb" to "kN",
        "ja-jp" to "kN",
        "zh-cn" to "kN",
        "cs-cz" to "kN",
        "zh-tw" to "kN",
        "ko-kr" to "kN",
        "pt-br" to "kN",
        "it-it" to "kN",
        "en-us" to "kN"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
