/*
 * Declares one fixed symbol definition for the dekanewtons-per-square-meter unit identifier, using
 * the Unicode superscript two character for the exponent.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The exponent is one superscript character rather than a caret or plain digit, so no stored
 * string contains an ASCII 2, and ru-ru keeps that character after its Cyrillic letters, with the
 * final flag true.
 */
object DaNPerMSup2 : SymbolDefinition(
    "autodesk.unit.symbol:daNPerMSup2-1.0.0",
    "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.0",
    "daN/m²",
    mapOf(
        "fr-fr" to "daN/m²",
        "de-de" to "daN/m²",
        "pl-pl" to "daN/m²",
        "es-es" to "daN/m²",
        "ru-ru" to "даН/м²",
        "en-gb" to "daN/m²",
        "ja-jp" to "daN/m²",
        "zh-cn" to "daN/m²",
        "cs-cz" to "daN/m²",
        "zh-tw" to "daN/m²",
        "ko-kr" to "daN/m²",
        "pt-br" to "daN/m²",
        "it-it" to "daN/m²",
        "en-us" to "daN/m²"
    ),
    SymbolPlacement.Suffix,
    true
)
