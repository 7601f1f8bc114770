/*
 * Defines one unit symbol as a singleton whose whole content is the arguments handed to
 * SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Passes the symbol identifier, its unit's identifier, default text, per-locale text, suffix
 * placement and a true flag; every locale except ru-ru repeats the default text.
 */
public object DollarPerFtSup2 : SymbolDefinition(
    "autodesk.unit.symbol:dollarPerFtSup2-1.0.2",
    "autodesk.unit.unit:currencyPerSquareFoot-1.0.1",
    "$/ft\u00B2",
    mapOf(
        "fr-fr" to "$/ft\u00B2",
        "de-de" to "$/ft\u00B2",
        "pl-pl" to "$/ft\u00B2",
        "es-es" to "$/ft\u00B2",
        "ru-ru" to "$/\u0444\u0442\u00B2",
        "en-gb" to "$/ft\u00B2",
        "ja-jp" to "$/ft\u00B2",
        "zh-cn" to "$/ft\u00B2",
        "cs-cz" to "$/ft\u00B2",
        "zh-tw" to "$/ft\u00B2",
        "ko-kr" to "$/ft\u00B2",
        "pt-br" to "$/ft\u00B2",
        "it-it" to "$/ft\u00B2",
        "en-us" to "$/ft\u00B2"
    ),
    SymbolPlacement.Suffix,
    true
)
