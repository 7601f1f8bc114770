/*
 * Declares a second short symbol, "T", for the same usTonnesMass-1.0.1 unit id that UsTonnesMassSt
 * and UsTonnesMassTons also reference.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries equal the default "T"; the symbol id, not the text, sets it apart
 * from the other mass-ton symbols.
 */
object UsTonnesMassT : SymbolDefinition("autodesk.unit.symbol:usTonnesMassT-1.0.1",
"autodesk.unit.unit:usTonnesMass-1.0.1",
"T",
mapOf<String, String>(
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
        "en-us" to "T"), SymbolPlacement.Suffix, true)
