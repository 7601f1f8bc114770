/*
 * Declares the "VA" symbol for the voltAmperes-1.0.1 unit id and shows it after the value.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The symbol id uses the key "vA" while the object and text use "VA"; only "ru-ru" overrides the
 * text, and it joins its two letters with a middle dot.
 */
object VA : SymbolDefinition("autodesk.unit.symbol:vA-1.0.1",
"autodesk.unit.unit:voltAmperes-1.0.1",
"VA",
mapOf<String, String>(
        "fr-fr" to "VA",
        "de-de" to "VA",
        "pl-pl" to "VA",
        "es-es" to "VA",
        "ru-ru" to "В·А",
        "en-gb" to "VA",
        "ja-jp" to "VA",
        "zh-cn" to "VA",
        "cs-cz" to "VA",
        "zh-tw" to "VA",
        "ko-kr" to "VA",
        "pt-br" to "VA",
        "it-it" to "VA",
        "en-us" to "VA"), SymbolPlacement.Suffix, true)
