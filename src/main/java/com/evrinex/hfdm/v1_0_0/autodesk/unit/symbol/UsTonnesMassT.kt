/*
 * Declares T as a symbol for the US tonnes mass unit id, sharing that unit with the ST and Tons
 * symbols of this package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * No locale changes the text. Its text, placement and spacing equal those of the force T symbol,
 * leaving id and unit as the only distinguishing fields.
 */
object UsTonnesMassT : SymbolDefinition(
    id = "autodesk.unit.symbol:usTonnesMassT-1.0.0",
    unit = "autodesk.unit.unit:usTonnesMass-1.0.0",
    symbol = "T",
    localizations = mapOf(
        "fr-fr" to "T",
        "de-de" to "T",
        "pl-pl" to "T",
        "es-es" to "T",
        "ru-ru" to "T",
        "en-gb" to "T",
        "ja-jp" to "T",
        "zh-cn" to "T",
        "cs-cz" to "T",
        "zh-tw" to "T",
        "ko-kr" to "T",
        "pt-br" to "T",
        "it-it" to "T",
        "en-us" to "T",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
