/*
 * Defines a singleton symbol for currency per square meter, localized by language-region tag, with
 * only Russian writing the meter in Cyrillic.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Like DollarPerFtSup2, this symbol uses Prefix placement and no separator space, which sets it
 * apart from the other currency ratios.
 */
object DollarPerMSup2: SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerMSup2-1.0.0",
    unitTypeId = "autodesk.unit.unit:currencyPerSquareMeter-1.0.0",
    placement = SymbolPlacement.Prefix,
    separatorSpaceRequired = false,
    canonicalSymbol = "$/m²",
    symbols = mapOf(
        "fr-fr" to "$/m²",
        "de-de" to "$/m²",
        "pl-pl" to "$/m²",
        "es-es" to "$/m²",
        "ru-ru" to "$/м²",
        "en-gb" to "$/m²",
        "ja-jp" to "$/m²",
        "zh-cn" to "$/m²",
        "cs-cz" to "$/m²",
        "zh-tw" to "$/m²",
        "ko-kr" to "$/m²",
        "pt-br" to "$/m²",
        "it-it" to "$/m²",
        "en-us" to "$/m²",
    ),
)
