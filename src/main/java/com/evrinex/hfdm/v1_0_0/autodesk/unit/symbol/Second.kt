/*
 * Declares one symbol that links the seconds unit id to the default text "s", with fourteen locale
 * entries and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale keeps the Latin "s" except ru-ru, which uses a Cyrillic letter that looks the same
 * but compares as a different string.
 */
object Second: SymbolDefinition(
    id = "autodesk.unit.symbol:second-1.0.0",
    unitId = "autodesk.unit.unit:seconds-1.0.0",
    default = "s",
    abbreviations = mapOf(
        "fr-fr" to "s",
        "de-de" to "s",
        "pl-pl" to "s",
        "es-es" to "s",
        "ru-ru" to "с",
        "en-gb" to "s",
        "ja-jp" to "s",
        "zh-cn" to "s",
        "cs-cz" to "s",
        "zh-tw" to "s",
        "ko-kr" to "s",
        "pt-br" to "s",
        "it-it" to "s",
        "en-us" to "s"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
