/*
 * Declares one symbol that ties the tonnesCarbonDioxide unit id to default "tCO₂e", using a
 * Unicode subscript two, with fourteen locale texts and the flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * fr-fr uses an accented final letter and ru-ru a Cyrillic first letter; the rest match the
 * default exactly.
 */
object TCO2e: SymbolDefinition(
    id = "autodesk.unit.symbol:tCO2e-1.0.0",
    unitId = "autodesk.unit.unit:tonnesCarbonDioxide-1.0.0",
    default = "tCO₂e",
    abbreviations = mapOf(
        "fr-fr" to "tCO₂é",
        "de-de" to "tCO₂e",
        "pl-pl" to "tCO₂e",
        "es-es" to "tCO₂e",
        "ru-ru" to "тCO₂e",
        "en-gb" to "tCO₂e",
        "ja-jp" to "tCO₂e",
        "zh-cn" to "tCO₂e",
        "cs-cz" to "tCO₂e",
        "zh-tw" to "tCO₂e",
        "ko-kr" to "tCO₂e",
        "pt-br" to "tCO₂e",
        "it-it" to "tCO₂e",
        "en-us" to "tCO₂e"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
