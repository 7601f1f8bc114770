/*
 * Defines the kiloampere suffix symbol as a singleton SymbolDefinition, marked exact, with a
 * default string and lowercase language-region locale entries.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * ru-ru is the only entry that differs from value; mapOf keeps the last pair when a key repeats,
 * so a new locale needs its own key.
 */
object KA : SymbolDefinition(
    id = "autodesk.unit.symbol:kA-1.0.0",
    unitId = "autodesk.unit.unit:kiloamperes-1.0.0",
    value = "kA",
    localizedValues = mapOf(
        "fr-fr" to "kA",
        "de-de" to "kA",
        "pl-pl" to "kA",
        "es-es" to "kA",
        "ru-ru" to "кА",
        "en-gb" to "kA",
        "ja-jp" to "kA",
        "zh-cn" to "kA",
        "cs-cz" to "kA",
        "zh-tw" to "kA",
        "ko-kr" to "kA",
        "pt-br" to "kA",
        "it-it" to "kA",
        "en-us" to "kA"
    ),
    placement = SymbolPlacement.Suffix,
    isExact = true
)
