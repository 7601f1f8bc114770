/*
 * Defines a singleton symbol for the dekanewtons unit reference. It binds id, text, locale
 * strings, suffix placement and a true default flag to SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The mixed case "daN" is significant, since case-insensitive matching would treat it like "DAN".
 * Only ru-ru uses Cyrillic letters.
 */
object DaN : SymbolDefinition(
    id = "autodesk.unit.symbol:daN-1.0.1",
    unitRef = "autodesk.unit.unit:dekanewtons-1.0.1",
    text = "daN",
    localizedText = mapOf(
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
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
