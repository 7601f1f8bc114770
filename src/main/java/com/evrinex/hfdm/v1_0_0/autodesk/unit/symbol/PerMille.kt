/*
 * Defines the per-mille sign as a singleton SymbolDefinition for the perMille unit type, with
 * every value passed to the base constructor.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries equal the default "‰". isSupported is false here, while PaPerM in
 * the same package sets it to true.
 */
object PerMille : SymbolDefinition(
    typeId = "autodesk.unit.symbol:perMille-1.0.0",
    dataType = "autodesk.unit.unit:perMille-1.0.0",
    symbol = "‰",
    translations = mapOf(
        "fr-fr" to "‰",
        "de-de" to "‰",
        "pl-pl" to "‰",
        "es-es" to "‰",
        "ru-ru" to "‰",
        "en-gb" to "‰",
        "ja-jp" to "‰",
        "zh-cn" to "‰",
        "cs-cz" to "‰",
        "zh-tw" to "‰",
        "ko-kr" to "‰",
        "pt-br" to "‰",
        "it-it" to "‰",
        "en-us" to "‰"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = false,
)
