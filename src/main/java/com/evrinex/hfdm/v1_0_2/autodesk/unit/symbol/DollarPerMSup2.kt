package com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * $/m²
 */
public object DollarPerMSup2 : SymbolDefinition(
    "autodesk.unit.symbol:dollarPerMSup2-1.0.2",
    "autodesk.unit.unit:currencyPerSquareMeter-1.0.1",
    "$/m\u00B2",
    mapOf(
        "fr-fr" to "$/m\u00B2",
        "de-de" to "$/m\u00B2",
        "pl-pl" to "$/m\u00B2",
        "es-es" to "$/m\u00B2",
        "ru-ru" to "$/\u043C\u00B2",
        "en-gb" to "$/m\u00B2",
        "ja-jp" to "$/m\u00B2",
        "zh-cn" to "$/m\u00B2",
        "cs-cz" to "$/m\u00B2",
        "zh-tw" to "$/m\u00B2",
        "ko-kr" to "$/m\u00B2",
        "pt-br" to "$/m\u00B2",
        "it-it" to "$/m\u00B2",
        "en-us" to "$/m\u00B2"
    ),
    SymbolPlacement.Suffix,
    true
)
