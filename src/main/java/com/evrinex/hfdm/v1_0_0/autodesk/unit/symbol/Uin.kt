/*
 * Defines the microinch symbol as a singleton, giving its id, the unit id it belongs to, the base
 * text and a fourteen-locale table of alternatives.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * fr-fr and ru-ru are the only locales whose text differs from the base µin, and every other entry
 * repeats it unchanged.
 */
object Uin : SymbolDefinition(
    id = "autodesk.unit.symbol:uin-1.0.0",
    unit = "autodesk.unit.unit:microinches-1.0.0",
    symbol = "µin",
    localizations = mapOf(
        "fr-fr" to "µpo",
        "de-de" to "µin",
        "pl-pl" to "µin",
        "es-es" to "µin",
        "ru-ru" to "мкдюйм",
        "en-gb" to "µin",
        "ja-jp" to "µin",
        "zh-cn" to "µin",
        "cs-cz" to "µin",
        "zh-tw" to "µin",
        "ko-kr" to "µin",
        "pt-br" to "µin",
        "it-it" to "µin",
        "en-us" to "µin",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
