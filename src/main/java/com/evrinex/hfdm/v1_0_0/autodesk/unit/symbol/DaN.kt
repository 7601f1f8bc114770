/*
 * Declares one fixed symbol definition that ties "daN" to the dekanewtons unit identifier, with
 * suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The locale map holds fourteen lowercase language-region keys, all but ru-ru reuse the default
 * text, and the final flag is true.
 */
object DaN : SymbolDefinition(
    "autodesk.unit.symbol:daN-1.0.0",
    "autodesk.unit.unit:dekanewtons-1.0.0",
    "daN",
    mapOf(
        "fr-fr" to "daN",
        "de-de" to "daN",
        "pl-pl" to "daN",
        "es-es" to "daN",
        "ru-ru" to "даН",
        "en-gb" to "daN",
        "ja-jp" to "daN",
        "zh-cn" to "daN",
        "cs-cz" to "daN",
        "zh-tw" to "daN",
        "ko-kr" to "daN",
        "pt-br" to "daN",
        "it-it" to "daN",
        "en-us" to "daN"
    ),
    SymbolPlacement.Suffix,
    true
)
