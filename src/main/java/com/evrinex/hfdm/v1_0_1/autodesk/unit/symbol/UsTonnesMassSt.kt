/*
 * Declares the "ST" symbol as one of several SymbolDefinition singletons bound to the
 * usTonnesMass-1.0.1 unit id, and places it as a suffix.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries repeat the default "ST", so no locale gets different text.
 */
object UsTonnesMassSt : SymbolDefinition("autodesk.unit.symbol:usTonnesMassSt-1.0.1",
"autodesk.unit.unit:usTonnesMass-1.0.1",
"ST",
mapOf<String, String>(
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
        "en-us" to "ST"), SymbolPlacement.Suffix, true)
