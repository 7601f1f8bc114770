/*
 * Defines a singleton symbol for the cubicYards unit reference. Its text, "CY", is given uppercase
 * in thirteen locales.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru entry is a spelled Cyrillic abbreviation containing a space. Any code that measures or
 * pads symbol text sees a longer string there.
 */
object Cy : SymbolDefinition(
    id = "autodesk.unit.symbol:cy-1.0.1",
    unitRef = "autodesk.unit.unit:cubicYards-1.0.1",
    text = "CY",
    localizedText = mapOf(
        "fr-fr" to "CY",
        "de-de" to "CY",
        "pl-pl" to "CY",
        "es-es" to "CY",
        "ru-ru" to "куб. ярд",
        "en-gb" to "CY",
        "ja-jp" to "CY",
        "zh-cn" to "CY",
        "cs-cz" to "CY",
        "zh-tw" to "CY",
        "ko-kr" to "CY",
        "pt-br" to "CY",
        "it-it" to "CY",
        "en-us" to "CY"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
