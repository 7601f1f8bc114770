/*
 * Declares one symbol that binds the revolutions-per-second unit id to default "RPS", with
 * fourteen locale texts and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Mirrors Rpm entry by entry, with "s" in place of "min"; a change to one of these two symbols
 * likely needs the matching change in the other.
 */
object Rps: SymbolDefinition(
    id = "autodesk.unit.symbol:rps-1.0.0",
    unitId = "autodesk.unit.unit:revolutionsPerSecond-1.0.0",
    default = "RPS",
    abbreviations = mapOf(
        "fr-fr" to "tr/s",
        "de-de" to "1/s",
        "pl-pl" to "obr./s",
        "es-es" to "RPS",
        "ru-ru" to "об/с",
        "en-gb" to "RPS",
        "ja-jp" to "RPS",
        "zh-cn" to "RPS",
        "cs-cz" to "ot./s",
        "zh-tw" to "RPS",
        "ko-kr" to "RPS",
        "pt-br" to "RPS",
        "it-it" to "RPS",
        "en-us" to "RPS"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
