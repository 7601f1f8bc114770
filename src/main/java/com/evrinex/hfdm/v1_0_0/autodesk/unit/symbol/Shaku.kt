/*
 * Declares one symbol that ties the shaku unit id to a one-character default, with fourteen locale
 * entries and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale repeats the default character except zh-tw, which adds a prefix character and a
 * Latin gloss in parentheses.
 */
object Shaku: SymbolDefinition(
    id = "autodesk.unit.symbol:shaku-1.0.0",
    unitId = "autodesk.unit.unit:shaku-1.0.0",
    default = "尺",
    abbreviations = mapOf(
        "fr-fr" to "尺",
        "de-de" to "尺",
        "pl-pl" to "尺",
        "es-es" to "尺",
        "ru-ru" to "尺",
        "en-gb" to "尺",
        "ja-jp" to "尺",
        "zh-cn" to "尺",
        "cs-cz" to "尺",
        "zh-tw" to "日尺 (Shaku)",
        "ko-kr" to "尺",
        "pt-br" to "尺",
        "it-it" to "尺",
        "en-us" to "尺"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
