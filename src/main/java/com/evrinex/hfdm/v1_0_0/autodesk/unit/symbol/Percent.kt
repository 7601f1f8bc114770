/*
 * Defines the "%" symbol for the percentage-1.0.0 unit type as a singleton SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale maps to the same "%" text, and isSupported is false. The dataType version 1.0.0
 * differs from the 1.0.1 used by PercentRH and PercentSpRH, so these symbols are tied to different
 * unit type ids.
 */
object Percent : SymbolDefinition(
    typeId = "autodesk.unit.symbol:percent-1.0.0",
    dataType = "autodesk.unit.unit:percentage-1.0.0",
    symbol = "%",
    translations = mapOf(
        "fr-fr" to "%",
        "de-de" to "%",
        "pl-pl" to "%",
        "es-es" to "%",
        "ru-ru" to "%",
        "en-gb" to "%",
        "ja-jp" to "%",
        "zh-cn" to "%",
        "cs-cz" to "%",
        "zh-tw" to "%",
        "ko-kr" to "%",
        "pt-br" to "%",
        "it-it" to "%",
        "en-us" to "%"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = false,
)
