/*
 * Defines a singleton symbol for the Rankine-interval unit type, placed as a suffix with a
 * separating space and translated per language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The entries follow the Celsius and Fahrenheit interval symbols exactly, with only the scale
 * letter changed, so a change to one of those tables likely belongs in this one too.
 */
object DeltaDegreeR: SymbolDefinition(
    id = "autodesk.unit.symbol:deltaDegreeR-1.0.0",
    unitTypeId = "autodesk.unit.unit:rankineInterval-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "delta°R",
    symbols = mapOf(
        "fr-fr" to "delta°R",
        "de-de" to "Delta °R",
        "pl-pl" to "Przyrost °R",
        "es-es" to "Delta °R",
        "ru-ru" to "дельта °R",
        "en-gb" to "delta°R",
        "ja-jp" to "デルタ°R",
        "zh-cn" to "delta°R",
        "cs-cz" to "delta°R",
        "zh-tw" to "差值°R",
        "ko-kr" to "델타°R",
        "pt-br" to "delta°R",
        "it-it" to "delta°R",
        "en-us" to "delta°R",
    ),
)
