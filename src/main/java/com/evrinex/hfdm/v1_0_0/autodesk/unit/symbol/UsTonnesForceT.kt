/*
 * Declares the single-letter T symbol for the US tonnes force unit id, alongside ST and Tons,
 * which carry the same unit id.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Every locale entry repeats T unchanged. Its text, placement and spacing equal those of the mass
 * T symbol, leaving id and unit as the only differing fields.
 */
object UsTonnesForceT : SymbolDefinition(
    id = "autodesk.unit.symbol:usTonnesForceT-1.0.0",
    unit = "autodesk.unit.unit:usTonnesForce-1.0.0",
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
