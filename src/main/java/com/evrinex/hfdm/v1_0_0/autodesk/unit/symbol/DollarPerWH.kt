/*
 * Defines a singleton symbol for currency per watt-hour, placed as a suffix with a separating
 * space and localized by language-region tag.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The parentheses keep the W·h product together as the denominator, and the Russian entry keeps
 * that grouping while switching to Cyrillic unit letters.
 */
object DollarPerWH: SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerWH-1.0.0",
    unitTypeId = "autodesk.unit.unit:currencyPerWattHour-1.0.0",
    placement = SymbolPlacement.Suffix,
    separatorSpaceRequired = true,
    canonicalSymbol = "$/(W·h)",
    symbols = mapOf(
        "fr-fr" to "$/(W·h)",
        "de-de" to "$/(W·h)",
        "pl-pl" to "$/(W·h)",
        "es-es" to "$/(W·h)",
        "ru-ru" to "$/(Вт·ч)",
        "en-gb" to "$/(W·h)",
        "ja-jp" to "$/(W·h)",
        "zh-cn" to "$/(W·h)",
        "cs-cz" to "$/(W·h)",
        "zh-tw" to "$/(W·h)",
        "ko-kr" to "$/(W·h)",
        "pt-br" to "$/(W·h)",
        "it-it" to "$/(W·h)",
        "en-us" to "$/(W·h)",
    ),
)
