/*
 * Declares a singleton SymbolDefinition for a currency-per-hour-energy unit. The constructor
 * arguments hold the symbol id, the unitId it labels, a default glyph, glyphs keyed by locale, a
 * placement and a published flag.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

object DollarHPerBtu : SymbolDefinition(
    id = "autodesk.unit.symbol:dollarHPerBtu-1.0.1",
    unitId = "autodesk.unit.unit:currencyPerBritishThermalUnitPerHour-1.0.1",
    defaultGlyph = "$\u00b7h/Btu",
    preferredGlyphs = mapOf(
        "fr-fr" to "$\u00b7h/Btu",
        "de-de" to "$\u00b7h/Btu",
        "pl-pl" to "$\u00b7h/Btu",
        "es-es" to "$\u00b7h/Btu",
        "ru-ru" to "$\u00b7\u0447/\u0411\u0422\u0415",
        "en-gb" to "$\u00b7h/Btu",
        "ja-jp" to "$\u00b7h/Btu",
        "zh-cn" to "$\u00b7h/Btu",
        "cs-cz" to "$\u00b7h/Btu",
        "zh-tw" to "$\u00b7h/Btu",
        "ko-kr" to "$\u00b7h/Btu",
        "pt-br" to "$\u00b7h/Btu",
        "it-it" to "$\u00b7h/Btu",
        "en-us" to "$\u00b7h/Btu",
    ),
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
