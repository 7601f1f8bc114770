package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Ohm symbol
 */
object Ohm : SymbolDefinition(
    id = "autodesk.unit.symbol:ohm-1.0.1",
    unitId = "autodesk.unit.unit:ohms-1.0.1",
    defaultString = "ohm",
    localizedStrings = mapOf(
        "fr-fr" to "ohm",
        "de-de" to "Ohm",
        "pl-pl" to "om",
        "es-es" to "ohmio",
        "ru-ru" to "\u041e\u043c",
        "en-gb" to "ohm",
        "ja-jp" to "\u30aa\u30fc\u30e0",
        "zh-cn" to "ohm",
        "cs-cz" to "ohm",
        "zh-tw" to "ohm",
        "ko-kr" to "ohm",
        "pt-br" to "Ohm",
        "it-it" to "ohm",
        "en-us" to "ohm"
    ),
    placement = SymbolPlacement.Suffix,
    isSpaceRequired = true
)
