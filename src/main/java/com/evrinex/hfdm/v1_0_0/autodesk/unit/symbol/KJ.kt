/*
 * Defines the kilojoule suffix symbol as a singleton SymbolDefinition, built once on first access,
 * with the exact flag set and localized strings.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale except ru-ru, which uses Cyrillic, repeats value exactly.
 */
object KJ : SymbolDefinition(
    id = "autodesk.unit.symbol:kJ-1.0.0",
    unitId = "autodesk.unit.unit:kilojoules-1.0.0",
    value = "kJ",
    localizedValues = mapOf(
        "fr-fr" to "kJ",
        "de-de" to "kJ",
        "pl-pl" to "kJ",
        "es-es" to "kJ",
        "ru-ru" to "кДж",
        "en-gb" to "kJ",
        "ja-jp" to "kJ",
        "zh-cn" to "kJ",
        "cs-cz" to "kJ",
        "zh-tw" to "kJ",
        "ko-kr" to "kJ",
        "pt-br" to "kJ",
        "it-it" to "kJ",
        "en-us" to "kJ"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
