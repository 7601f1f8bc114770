/*
 * Declares a symbol for the rankine-interval unit identifier that shares the "°R" text of DegreeR.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Its locale strings, placement and final flag all equal those of DegreeR, so the symbol and unit
 * identifier strings are the only difference between the pair.
 */
object DegreeRInterval : SymbolDefinition(
    "autodesk.unit.symbol:degreeRInterval-1.0.0",
    "autodesk.unit.unit:rankineInterval-1.0.0",
    "°R",
    mapOf(
        "fr-fr" to "°R",
        "de-de" to "°R",
        "pl-pl" to "°R",
        "es-es" to "°R",
        "ru-ru" to "°R",
        "en-gb" to "°R",
        "ja-jp" to "°R",
        "zh-cn" to "°R",
        "cs-cz" to "°R",
        "zh-tw" to "°R",
        "ko-kr" to "°R",
        "pt-br" to "°R",
        "it-it" to "°R",
        "en-us" to "°R"
    ),
    SymbolPlacement.Suffix,
    true
)
