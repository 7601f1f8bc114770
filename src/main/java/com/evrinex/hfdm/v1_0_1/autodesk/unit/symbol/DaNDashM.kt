/*
 * Defines a singleton symbol for the dekanewtonMeters unit reference. It joins the force and
 * length parts of its text with a hyphen rather than a dot or space.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale keeps the hyphen between the two parts. Only ru-ru replaces both parts with
 * Cyrillic letters.
 */
object DaNDashM : SymbolDefinition(
    id = "autodesk.unit.symbol:daNDashM-1.0.1",
    unitRef = "autodesk.unit.unit:dekanewtonMeters-1.0.1",
    text = "daN-m",
    localizedText = mapOf(
        "fr-fr" to "daN-m",
        "de-de" to "daN-m",
        "pl-pl" to "daN-m",
        "es-es" to "daN-m",
        "ru-ru" to "даН-м",
        "en-gb" to "daN-m",
        "ja-jp" to "daN-m",
        "zh-cn" to "daN-m",
        "cs-cz" to "daN-m",
        "zh-tw" to "daN-m",
        "ko-kr" to "daN-m",
        "pt-br" to "daN-m",
        "it-it" to "daN-m",
        "en-us" to "daN-m"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
