/*
 * Declares a singleton SymbolDefinition for the currency-per-watt-hour unit. The denominator is
 * wrapped in parentheses in every glyph, so both factors sit under the slash.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object DollarPerWH : SymbolDefinition(
    id = "autodesk.unit.symbol:dollarPerWH-1.0.1",
    unitId = "autodesk.unit.unit:currencyPerWattHour-1.0.1",
    defaultGlyph = "$/(W\u00b7h)",
    preferredGlyphs = mapOf(
        "fr-fr" to "$/(W\u00b7h)",
        "de-de" to "$/(W\u00b7h)",
        "pl-pl" to "$/(W\u00b7h)",
        "es-es" to "$/(W\u00b7h)",
        "ru-ru" to "$/(Вт\u00b7ч)",
        "en-gb" to "$/(W\u00b7h)",
        "ja-jp" to "$/(W\u00b7h)",
        "zh-cn" to "$/(W\u00b7h)",
        "cs-cz" to "$/(W\u00b7h)",
        "zh-tw" to "$/(W\u00b7h)",
        "ko-kr" to "$/(W\u00b7h)",
        "pt-br" to "$/(W\u00b7h)",
        "it-it" to "$/(W\u00b7h)",
        "en-us" to "$/(W\u00b7h)",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
