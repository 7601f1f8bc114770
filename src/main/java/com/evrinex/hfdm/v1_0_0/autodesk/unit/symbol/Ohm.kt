/*
 * Gives the ohms unit a spelled-out symbol as a singleton SymbolDefinition. Omega in this package
 * points at the same unitDefinitionId with the Ω sign.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Unlike most symbols here, several locales translate the word itself: de-de Ohm, pl-pl om, es-es
 * ohmio, ru-ru Ом, ja-jp in katakana, and pt-br Ohm.
 */
object Ohm : SymbolDefinition(
    id = "autodesk.unit.symbol:ohm-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:ohms-1.0.0",
    description = "ohm",
    perLocaleSymbols = mapOf(
        "fr-fr" to "ohm",
        "de-de" to "Ohm",
        "pl-pl" to "om",
        "es-es" to "ohmio",
        "ru-ru" to "Ом",
        "en-gb" to "ohm",
        "ja-jp" to "オーム",
        "zh-cn" to "ohm",
        "cs-cz" to "ohm",
        "zh-tw" to "ohm",
        "ko-kr" to "ohm",
        "pt-br" to "Ohm",
        "it-it" to "ohm",
        "en-us" to "ohm"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
