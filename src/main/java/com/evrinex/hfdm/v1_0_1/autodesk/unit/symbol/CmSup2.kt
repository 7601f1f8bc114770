/*
 * Defines a singleton symbol for the squareCentimeters unit reference. It passes the id, text,
 * locale map, suffix placement and a true default flag to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ² is a single Unicode superscript character, so "cm²" is three characters long. Only ru-ru
 * swaps in Cyrillic letters.
 */
object CmSup2 : SymbolDefinition(
    id = "autodesk.unit.symbol:cmSup2-1.0.1",
    unitRef = "autodesk.unit.unit:squareCentimeters-1.0.1",
    text = "cm²",
    localizedText = mapOf(
        "fr-fr" to "cm²",
        "de-de" to "cm²",
        "pl-pl" to "cm²",
        "es-es" to "cm²",
        "ru-ru" to "см²",
        "en-gb" to "cm²",
        "ja-jp" to "cm²",
        "zh-cn" to "cm²",
        "cs-cz" to "cm²",
        "zh-tw" to "cm²",
        "ko-kr" to "cm²",
        "pt-br" to "cm²",
        "it-it" to "cm²",
        "en-us" to "cm²"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
