/*
 * Defines a singleton symbol for the cubicCentimeters unit reference. As a Kotlin object, it is
 * built once when first accessed and then shared by every caller.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The superscript ³ is one Unicode character. The ru-ru entry is the only one that differs from
 * text.
 */
object CmSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:cmSup3-1.0.1",
    unitRef = "autodesk.unit.unit:cubicCentimeters-1.0.1",
    text = "cm³",
    localizedText = mapOf(
        "fr-fr" to "cm³",
        "de-de" to "cm³",
        "pl-pl" to "cm³",
        "es-es" to "cm³",
        "ru-ru" to "см³",
        "en-gb" to "cm³",
        "ja-jp" to "cm³",
        "zh-cn" to "cm³",
        "cs-cz" to "cm³",
        "zh-tw" to "cm³",
        "ko-kr" to "cm³",
        "pt-br" to "cm³",
        "it-it" to "cm³",
        "en-us" to "cm³"
    ),
    placement = SymbolPlacement.Suffix,
    isDefaultSymbol = true
)
