/*
 * Supplies ST for the US tonnes mass unit id, one of three symbols on that unit, mirroring the
 * force version apart from id and unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The base text and all fourteen locale entries are ST, so this symbol carries the same text in
 * every locale. Placement is Suffix with spacing.
 */
object UsTonnesMassSt : SymbolDefinition(
    id = "autodesk.unit.symbol:usTonnesMassSt-1.0.0",
    unit = "autodesk.unit.unit:usTonnesMass-1.0.0",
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
