/*
 * Gives the ST abbreviation as one of three symbols in this package that share the US tonnes force
 * unit id, the others being T and Tons.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries equal the base text, so every locale gets ST. Suffix placement with
 * spacing matches the other tonnage symbols.
 */
object UsTonnesForceSt : SymbolDefinition(
    id = "autodesk.unit.symbol:usTonnesForceSt-1.0.0",
    unit = "autodesk.unit.unit:usTonnesForce-1.0.0",
    symbol = "ST",
    localizations = mapOf(
        "fr-fr" to "ST",
        "de-de" to "ST",
        "pl-pl" to "ST",
        "es-es" to "ST",
        "ru-ru" to "ST",
        "en-gb" to "ST",
        "ja-jp" to "ST",
        "zh-cn" to "ST",
        "cs-cz" to "ST",
        "zh-tw" to "ST",
        "ko-kr" to "ST",
        "pt-br" to "ST",
        "it-it" to "ST",
        "en-us" to "ST",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
