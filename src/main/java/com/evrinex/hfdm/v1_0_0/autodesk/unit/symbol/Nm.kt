/*
 * Declares the nanometers unit symbol as a single shared SymbolDefinition placed after the value.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The perLocaleSymbols keys are lower-case language-region tags such as en-us, and the ru-ru entry
 * uses Cyrillic нм.
 */
object Nm : SymbolDefinition(
    id = "autodesk.unit.symbol:nm-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:nanometers-1.0.0",
    description = "nm",
    perLocaleSymbols = mapOf(
        "fr-fr" to "nm",
        "de-de" to "N m",
        "pl-pl" to "nm",
        "es-es" to "nm",
        "ru-ru" to "нм",
        "en-gb" to "nm",
        "ja-jp" to "nm",
        "zh-cn" to "nm",
        "cs-cz" to "Nm",
        "zh-tw" to "nm",
        "ko-kr" to "nm",
        "pt-br" to "nm",
        "it-it" to "nm",
        "en-us" to "nm"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
