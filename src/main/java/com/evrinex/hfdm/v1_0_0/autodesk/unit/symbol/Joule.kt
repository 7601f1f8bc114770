/*
 * Defines the plain joule suffix symbol as one singleton SymbolDefinition holding its id, unit id,
 * default string and per-locale strings.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs from value by using a Cyrillic abbreviation; the other thirteen locales
 * repeat J.
 */
object Joule : SymbolDefinition(
    id = "autodesk.unit.symbol:joule-1.0.0",
    unitId = "autodesk.unit.unit:joules-1.0.0",
    value = "J",
    localizedValues = mapOf(
        "fr-fr" to "J",
        "de-de" to "J",
        "pl-pl" to "J",
        "es-es" to "J",
        "ru-ru" to "Дж",
        "en-gb" to "J",
        "ja-jp" to "J",
        "zh-cn" to "J",
        "cs-cz" to "J",
        "zh-tw" to "J",
        "ko-kr" to "J",
        "pt-br" to "J",
        "it-it" to "J",
        "en-us" to "J"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
