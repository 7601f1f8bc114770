/*
 * Declares one fixed symbol definition that ties "daN/m" to the dekanewtons-per-meter unit
 * identifier, written with a slash and no hyphen.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, with Cyrillic letters on both sides of the slash, and the suffix placement
 * and true final flag match the other dekanewton symbols.
 */
object DaNPerM : SymbolDefinition(
    "autodesk.unit.symbol:daNPerM-1.0.0",
    "autodesk.unit.unit:dekanewtonsPerMeter-1.0.0",
    "daN/m",
    mapOf(
        "fr-fr" to "daN/m",
        "de-de" to "daN/m",
        "pl-pl" to "daN/m",
        "es-es" to "daN/m",
        "ru-ru" to "даН/м",
        "en-gb" to "daN/m",
        "ja-jp" to "daN/m",
        "zh-cn" to "daN/m",
        "cs-cz" to "daN/m",
        "zh-tw" to "daN/m",
        "ko-kr" to "daN/m",
        "pt-br" to "daN/m",
        "it-it" to "daN/m",
        "en-us" to "daN/m"
    ),
    SymbolPlacement.Suffix,
    true
)
