/*
 * Declares the A-h symbol for the ampere-hours unit id, marked as having a plural and placed after
 * the value.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Of the fourteen locale entries, only de-de (Ah, without the hyphen) and ru-ru differ from the
 * default symbol.
 */
object ADashH : SymbolDefinition(
    id = "autodesk.unit.symbol:aDashH-1.0.0",
    unit = "autodesk.unit.unit:ampereHours-1.0.0",
    symbol = "A-h",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "A-h",
        "de-de" to "Ah",
        "pl-pl" to "A-h",
        "es-es" to "A-h",
        "ru-ru" to "А-ч",
        "en-gb" to "A-h",
        "ja-jp" to "A-h",
        "zh-cn" to "A-h",
        "cs-cz" to "A-h",
        "zh-tw" to "A-h",
        "ko-kr" to "A-h",
        "pt-br" to "A-h",
        "it-it" to "A-h",
        "en-us" to "A-h",
    )
)
