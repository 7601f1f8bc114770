/*
 * Declares the atm symbol for the atmospheres unit id, with a plural form and suffix placement.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Among the fourteen locale entries only ru-ru uses a different spelling, in Cyrillic, and the
 * others repeat atm.
 */
object Atm : SymbolDefinition(
    id = "autodesk.unit.symbol:atm-1.0.0",
    unit = "autodesk.unit.unit:atmospheres-1.0.0",
    symbol = "atm",
    hasPlural = true,
    placement = SymbolPlacement.Suffix,
    alternateSymbols = mapOf(
        "fr-fr" to "atm",
        "de-de" to "atm",
        "pl-pl" to "atm",
        "es-es" to "atm",
        "ru-ru" to "атм",
        "en-gb" to "atm",
        "ja-jp" to "atm",
        "zh-cn" to "atm",
        "cs-cz" to "atm",
        "zh-tw" to "atm",
        "ko-kr" to "atm",
        "pt-br" to "atm",
        "it-it" to "atm",
        "en-us" to "atm",
    )
)
