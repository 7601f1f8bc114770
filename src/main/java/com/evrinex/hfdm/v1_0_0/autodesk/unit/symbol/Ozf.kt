/*
 * Declares the ounces-force symbol as a singleton SymbolDefinition. Its unitDefinitionId separates
 * it from the mass ounce symbols.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru spells the unit as the hyphenated word унция-сила, while every other listed locale keeps
 * the three-letter ozf.
 */
object Ozf : SymbolDefinition(
    id = "autodesk.unit.symbol:ozf-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:ouncesForce-1.0.0",
    description = "ozf",
    perLocaleSymbols = mapOf(
        "fr-fr" to "ozf",
        "de-de" to "ozf",
        "pl-pl" to "ozf",
        "es-es" to "ozf",
        "ru-ru" to "унция-сила",
        "en-gb" to "ozf",
        "ja-jp" to "ozf",
        "zh-cn" to "ozf",
        "cs-cz" to "ozf",
        "zh-tw" to "ozf",
        "ko-kr" to "ozf",
        "pt-br" to "ozf",
        "it-it" to "ozf",
        "en-us" to "ozf"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
