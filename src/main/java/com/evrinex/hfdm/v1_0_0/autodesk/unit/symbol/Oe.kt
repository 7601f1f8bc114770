/*
 * Declares the oersteds unit symbol as a singleton SymbolDefinition with suffix placement and
 * autoMakesPlural enabled.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru departs from the description, replacing the two-letter Oe with a single Cyrillic
 * letter, so symbol length varies by locale.
 */
object Oe : SymbolDefinition(
    id = "autodesk.unit.symbol:oe-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:oersteds-1.0.0",
    description = "Oe",
    perLocaleSymbols = mapOf(
        "fr-fr" to "Oe",
        "de-de" to "Oe",
        "pl-pl" to "Oe",
        "es-es" to "Oe",
        "ru-ru" to "Э",
        "en-gb" to "Oe",
        "ja-jp" to "Oe",
        "zh-cn" to "Oe",
        "cs-cz" to "Oe",
        "zh-tw" to "Oe",
        "ko-kr" to "Oe",
        "pt-br" to "Oe",
        "it-it" to "Oe",
        "en-us" to "Oe"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
