/*
 * Declares the A-s symbol for the ampere-seconds unit id, marked as having a plural and placed
 * after the value.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Of the fourteen locale entries, only de-de (As, without the hyphen) and ru-ru differ from the
 * default symbol.
 */
object ADashS : SymbolDefinition(
    id = "autodesk.unit.symbol:aDashS-1.0.0",
    unit = "autodesk.unit.unit:ampereSeconds-1.0.0",
    symbol = "A-s",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "A-s",
        "de-de" to "As",
        "pl-pl" to "A-s",
        "es-es" to "A-s",
        "ru-ru" to "А-с",
        "en-gb" to "A-s",
        "ja-jp" to "A-s",
        "zh-cn" to "A-s",
        "cs-cz" to "A-s",
        "zh-tw" to "A-s",
        "ko-kr" to "A-s",
        "pt-br" to "A-s",
        "it-it" to "A-s",
        "en-us" to "A-s",
    )
)
