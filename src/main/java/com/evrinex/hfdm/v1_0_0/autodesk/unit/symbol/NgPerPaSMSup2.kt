/*
 * Defines the compound symbol for nanograms per pascal second square meter as a singleton
 * SymbolDefinition. The whole denominator is grouped in parentheses, so the divisor covers Pa, s
 * and m² together.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru translates each part as нг, Па, с and м but keeps the superscript ² and the middle dots.
 * The other 13 locales copy the description exactly.
 */
object NgPerPaSMSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:ngPerPaSMSup2-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:nanogramsPerPascalSecondSquareMeter-1.0.0",
    description = "ng/(Pa·s·m²)",
    perLocaleSymbols = mapOf(
        "fr-fr" to "ng/(Pa·s·m²)",
        "de-de" to "ng/(Pa·s·m²)",
        "pl-pl" to "ng/(Pa·s·m²)",
        "es-es" to "ng/(Pa·s·m²)",
        "ru-ru" to "нг/(Па·с·м²)",
        "en-gb" to "ng/(Pa·s·m²)",
        "ja-jp" to "ng/(Pa·s·m²)",
        "zh-cn" to "ng/(Pa·s·m²)",
        "cs-cz" to "ng/(Pa·s·m²)",
        "zh-tw" to "ng/(Pa·s·m²)",
        "ko-kr" to "ng/(Pa·s·m²)",
        "pt-br" to "ng/(Pa·s·m²)",
        "it-it" to "ng/(Pa·s·m²)",
        "en-us" to "ng/(Pa·s·m²)"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
