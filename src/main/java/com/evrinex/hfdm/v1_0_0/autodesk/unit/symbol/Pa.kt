/*
 * Declares the pascals unit symbol as one shared SymbolDefinition object with suffix placement and
 * autoMakesPlural on.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru uses Cyrillic Па. The same text appears as literals in NgPerPaSMSup2 and PaDashS, so
 * editing this entry does not change those strings.
 */
object Pa : SymbolDefinition(
    id = "autodesk.unit.symbol:pa-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:pascals-1.0.0",
    description = "Pa",
    perLocaleSymbols = mapOf(
        "fr-fr" to "Pa",
        "de-de" to "Pa",
        "pl-pl" to "Pa",
        "es-es" to "Pa",
        "ru-ru" to "Па",
        "en-gb" to "Pa",
        "ja-jp" to "Pa",
        "zh-cn" to "Pa",
        "cs-cz" to "Pa",
        "zh-tw" to "Pa",
        "ko-kr" to "Pa",
        "pt-br" to "Pa",
        "it-it" to "Pa",
        "en-us" to "Pa"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
